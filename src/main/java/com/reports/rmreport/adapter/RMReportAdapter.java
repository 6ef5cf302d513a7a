/*
 * Draws one card per RMData in the RM report. Each card holds four nested lists: activities, my
 * dealers, DSD distributors and new retailers opened. Each list gets a copy of the matching RMData
 * list and the same ReportCallback, so a tap in any nested row reaches RMReportFragment's
 * clickListener. Each bind rebuilds all four nested adapters and titles each section with the
 * item's product category.
 */
package com.reports.rmreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.reports.asmreport.adapter.ASMRetailerAdapter;
import com.reports.rmreport.d.ReportCallback;
import com.reports.rmreport.model.RMData;

import java.util.ArrayList;

public class RMReportAdapter extends RecyclerView.Adapter<RMReportAdapter.RMReportViewHolder> {
    private ArrayList<RMData> dataList;
    private ReportCallback listener;
    private Context context;

    /**
     * dataList is the fragment's own rmDataList object, so the fragment's clear and add calls
     * followed by notifyDataSetChanged change what this adapter shows.
     */
    public RMReportAdapter(Context context, ArrayList<RMData> dataList, ReportCallback listener) {
        this.dataList = dataList;
        this.listener = listener;
        this.context = context;
    }

    private void setupRetailerRecycler(RMReportViewHolder holder, RMData rmData) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        holder.myRetailersRecycler.setLayoutManager(layoutManager);
        // Copies the RMData list into a new ArrayList, so the nested adapter keeps its own list
        // object. setNestedScrollingEnabled(false) stops the inner list from taking part in nested
        // scrolling, so the outer list does the scrolling.
        MyRetailerAdapter adapter = new MyRetailerAdapter(this.context, new ArrayList(rmData.getASMMyRetailer()), this.listener);
        holder.myRetailersRecycler.setAdapter(adapter);
        holder.myRetailersRecycler.setNestedScrollingEnabled(false);
    }

    private void setupDetailsRecycler(RMReportViewHolder holder, RMData asmReport) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        holder.activityRecycler.setLayoutManager(layoutManager);
        // Same pattern for the activities section: a fresh layout manager, a copied list and the
        // shared listener.
        DetailsAdapter adapter = new DetailsAdapter(this.context, new ArrayList(asmReport.getASMDetails()), this.listener);
        holder.activityRecycler.setAdapter(adapter);
        holder.activityRecycler.setNestedScrollingEnabled(false);
    }

    private void setupDsdRecycler(RMReportViewHolder holder, RMData asmReport) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        holder.dsdRecycler.setLayoutManager(layoutManager);
        // Same pattern for the DSD distributor section, backed by DsdDisAdapter.
        DsdDisAdapter adapter = new DsdDisAdapter(this.context, new ArrayList(asmReport.getASMdsdDis()), this.listener);
        holder.dsdRecycler.setAdapter(adapter);
        holder.dsdRecycler.setNestedScrollingEnabled(false);
    }

    private void setupAsmRecycler(RMReportViewHolder holder, RMData asmReport) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        holder.newRetailersRecycler.setLayoutManager(layoutManager);
        // The new-retailers section reuses ASMRetailerAdapter from the ASM report package, with
        // the same shared listener.
        ASMRetailerAdapter adapter = new ASMRetailerAdapter(this.context, new ArrayList(asmReport.getASMNewReatilerOpen()), this.listener);
        holder.newRetailersRecycler.setAdapter(adapter);
        holder.newRetailersRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindViewHolder(RMReportViewHolder holder, int position) {
        // A fresh layout manager and adapter are set on every bind, so a recycled card never shows
        // the nested rows of the item it held before.
        RMData rmData = this.dataList.get(position);
        setupDetailsRecycler(holder, rmData);
        setupRetailerRecycler(holder, rmData);
        setupDsdRecycler(holder, rmData);
        setupAsmRecycler(holder, rmData);

        // Each title is the string resource followed by the category in parentheses; for example,
        // a category of "A" gives the title text, a space, then "(A)".
        holder.activityText.setText(this.context.getString(R.string.activites) + " (" + rmData.getProductcategory() + ")");
        holder.dsdText.setText(this.context.getString(R.string.dis_distributor) + " (" + rmData.getProductcategory() + ")");
        holder.myDealerText.setText(this.context.getString(R.string.my_dealers) + " (" + rmData.getProductcategory() + ")");
        holder.newRetailersText.setText(this.context.getString(R.string.new_retailer_opened) + " (" + rmData.getProductcategory() + ")");
    }

    @Override
    public RMReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the rm_report_list card layout, which holds the four nested lists and
        // their titles.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rm_report_list, parent, false);
        return new RMReportViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public class RMReportViewHolder extends RecyclerView.ViewHolder {

        RecyclerView activityRecycler, myRetailersRecycler, newRetailersRecycler, dsdRecycler;
        TextView activityText, myDealerText, newRetailersText, dsdText;

        /**
         * Looks up the four nested lists and four titles once, and they are reused each time the
         * card is bound.
         */
        public RMReportViewHolder(View view) {
            super(view);
            this.activityRecycler = view.findViewById(R.id.new_name_activity_recycler);
            this.myRetailersRecycler = view.findViewById(R.id.ams_my_retilers_recycler);
            this.dsdRecycler = view.findViewById(R.id.dsd_dis_recycler);
            this.newRetailersRecycler = view.findViewById(R.id.new_retailes_recycler);
            this.activityText = view.findViewById(R.id.txt_activity);
            this.myDealerText = view.findViewById(R.id.txt_my_dealer);
            this.dsdText = view.findViewById(R.id.txt_dsd);
            this.newRetailersText = view.findViewById(R.id.txt_new_retailers);
        }
    }
}
