package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import callfilter.app.R
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * whoSwitch must be a SwitchMaterial in review_final; any other widget type fails with
 * ClassCastException inside inflate.
 */
class ReviewFinalBinding(val root: View, val whoSwitch: SwitchMaterial, val reviewText: EditText, val sendButton: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReviewFinalBinding {
            val root = inflater.inflate(R.layout.review_final, null)
            return ReviewFinalBinding(root, root.findViewById(R.id.whoSwitch), root.findViewById(R.id.reviewText), root.findViewById(R.id.sendButton))
        }
    }
}
