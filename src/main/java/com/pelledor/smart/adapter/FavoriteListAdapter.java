/*
 * Shows each FavoriteData's title and summary in a list row, reusing recycled rows through a
 * ViewHolder kept in the view tag. Text styles and the divider color come from the night-mode
 * preference, read only when a row is first inflated. A recycled row therefore keeps the style it
 * was created with until it is inflated again.
 */
package com.pelledor.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.SettingFragment;
import com.pelledor.vo.FavoriteData;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter {
    BaseActivity m_activity;
    List<FavoriteData> m_fdList;

    public FavoriteListAdapter(BaseActivity activity, List<FavoriteData> fdList) {
        m_activity = activity;
        m_fdList = fdList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return m_fdList != null ? m_fdList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is exposed; callers must read from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewholder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // is attached as the tag; a recycled row reuses its stored holder.
        if (view == null) {
            view = LayoutInflater.from(m_activity).inflate(
                    R.layout.list_item_favorite, null, false);
            viewholder = new ViewHolder();
            initViewHolder(viewholder, view);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }

        setViewHolderData(viewholder, position);

        return view;
    }

    private void setViewHolderData(ViewHolder viewholder, int position) {
        viewholder.title.setText(m_fdList.get(position).title);
        viewholder.summary.setText(m_fdList.get(position).summary);
    }

    private void initViewHolder(ViewHolder viewholder, View v) {
        viewholder.title = (TextView) v.findViewById(R.id.tv_title);
        viewholder.summary = (TextView) v.findViewById(R.id.tv_summary);
        viewholder.line = v.findViewById(R.id.line);
        // Night mode is read from the same preference key that SettingFragment uses, with false
        // (day styles) when it is unset.
        if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
            viewholder.title.setTextAppearance(m_activity,
                    R.style.nightFavoriteTitleFont);
            viewholder.summary.setTextAppearance(m_activity,
                    R.style.nightFavoritesummaryFont);
            viewholder.line.setBackgroundResource(R.color.night_line_back);
        } else {
            viewholder.title.setTextAppearance(m_activity,
                    R.style.favoriteTitleFont);
            viewholder.summary.setTextAppearance(m_activity,
                    R.style.favoritesummaryFont);
            viewholder.line.setBackgroundResource(R.color.line_back);
        }
    }

    class ViewHolder {
        TextView title;
        TextView summary;
        View line;
    }
}
