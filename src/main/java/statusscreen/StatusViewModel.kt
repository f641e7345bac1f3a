package statusscreen

import androidx.lifecycle.ViewModel

/**
 * Declares no members.
 */
class StatusViewModel : ViewModel()
