package callfilter.app

import adapter.BwListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BlackListClickListener
import database.CallRecordStore
import kotlin.jvm.internal.Ref

class BlackList : ComponentActivity() {
    /**
     * Starts empty; reload fills it.
     */
    private val adapter = BwListAdapter(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)
        val list = findViewById<RecyclerView>(R.id.bwList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val type = Ref.IntRef()
        type.element = 2
        findViewById<View>(R.id.bwAdd).setOnClickListener(BlackListClickListener(this, 0, type))
        reload()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 86 reloads, and it does so whatever the result code says.
        if (requestCode == 86) reload()
    }

    private fun reload() {
        // The records list is a val shared with the view holders, so it is refilled in place.
        // notifyDataSetChanged follows because every row may differ.
        adapter.records.clear()
        adapter.records.addAll(CallRecordStore(this).all())
        adapter.notifyDataSetChanged()
    }
}
