package callfilter.app.ui.bwlist

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import callfilter.app.R
import database.CallRecord
import database.CallRecordStore

class addBWActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bw)
        val phone = findViewById<EditText>(R.id.bwPhone)
        phone.setText(intent.getStringExtra("phone"))
        findViewById<View>(R.id.bwSave).setOnClickListener {
            // The type defaults to 2, the black-list type, when the caller sets none. The phone is
            // stored as typed, and duplicates are not checked.
            CallRecordStore(this).add(CallRecord(phone.text.toString(), intent.getIntExtra("type", 2), "", null), this)
            setResult(RESULT_OK)
            finish()
        }
    }
}
