/*
 * A ListView that handles its own row taps: a long press toggles the star on the tapped ScanRecord
 * and redraws the rows, while a short tap publishes the tapped record and its adapter through
 * static MainActivity fields and then opens the context menu. All three constructors funnel into
 * init, so the listeners are wired however the view is created.
 */
package org.pelsavex.droid.twa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.pelsavex.droid.twa.R;
import org.pelsavex.droid.twa.Shared;
import org.pelsavex.droid.twa.activity.MainActivity;
import org.pelsavex.droid.twa.adapters.ScanListAdapter;
import org.pelsavex.droid.twa.db.ScanRecord;

public class ScanListView extends ListView implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = ScanListView.class.getSimpleName();

    public ScanListView(Context context) {
        super(context);
        init(context);
    }

    public ScanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScanListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Shared.activity must already be set when this view is constructed, because registering the
     * context menu goes through it.
     */
    private void init(Context context) {
        setOnItemLongClickListener(this);
        setOnItemClickListener(this);
        // add context menu
        Shared.activity.registerForContextMenu(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Log.w(TAG, "onItemLongClick " + view.toString());
        // findViewById checks this view itself before its children, so this works when the list
        // carries the scan_list id.
        ListView mainList = findViewById(R.id.scan_list);
        ScanListAdapter adapter = (ScanListAdapter) mainList.getAdapter();
        ScanRecord item = adapter.getItem(position);
        item.toggleStar();
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the registered context menu does not also
        // open on it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.w(TAG, "onItemClick " + view.toString());
        ListView mainList = findViewById(R.id.scan_list);
        ScanListAdapter adapter = (ScanListAdapter) mainList.getAdapter();
        // Both statics are set before showContextMenu so the activity's menu handling can read the
        // chosen record and refresh its adapter.
        MainActivity.selectedItem = adapter.getItem(position);
        MainActivity.mainAdapter = adapter;
        showContextMenu();
    }
}
