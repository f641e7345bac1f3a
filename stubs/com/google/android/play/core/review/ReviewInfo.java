// Stand-in for the Play Core ReviewInfo: the token of one requested review flow.
package com.google.android.play.core.review;

public final class ReviewInfo {
}
