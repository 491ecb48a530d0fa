/*
 * A fragment showing one tab's privilege items in a vertical RecyclerView. newInstance stores the
 * list in the arguments Bundle, and onCreate reads it back. onCreateView then inflates the layout
 * and initViews builds a PrivilegeAdapter around that list. Because onCreate runs before
 * onCreateView, dataList is filled before the adapter is created.
 */
package com.app.meta.sdk.ui.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeFragment extends BaseFragment {

    public static String ARG_DATA = "data";
    public PrivilegeAdapter adapter;
    public RecyclerView recyclerView;
    public List<PrivilegeTab.Data> dataList;

    public static PrivilegeFragment newInstance(ArrayList<PrivilegeTab.Data> dataList) {
        PrivilegeFragment fragment = new PrivilegeFragment();
        Bundle args = new Bundle();
        // The list is stored as a Serializable, which is why newInstance takes an ArrayList rather
        // than any List.
        args.putSerializable(ARG_DATA, dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dataList stays null and the adapter reports zero rows.
        if (getArguments() != null) {
            dataList = (ArrayList<PrivilegeTab.Data>) getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView");
        View view = inflater.inflate(LayoutIds.meta_sdk_fragment_privilege, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        adapter = new PrivilegeAdapter(getContext());
        // The items are set before setAdapter, so the adapter needs no notify call for the first
        // layout.
        adapter.setItems(dataList);

        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }
}
