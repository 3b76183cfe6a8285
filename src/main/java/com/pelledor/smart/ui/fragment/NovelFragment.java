/*
 * Shows one novel item: it reads the item id from the fragment arguments, requests the content and
 * its read count, and fills the views from the parsed NovelData once the request succeeds. A
 * loading view is shown during the request, and a retry button appears on failure that runs the
 * whole load again. The fields now_model and now_font hold the night-mode flag and font size that
 * were last applied to the views. onResume and setContentSize compare these with the stored
 * preferences, so the styles are reapplied only when a preference has changed since the last pass.
 */
package com.pelledor.smart.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelledor.network.HttpIntent;
import com.pelledor.network.HttpRequestManager;
import com.pelledor.network.IHttpRequest;
import com.pelledor.network.URLContainer;
import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseFragment;
import com.pelledor.smart.ui.activity.FontSettingActivity;
import com.pelledor.utils.Logger;
import com.pelledor.utils.ToastUtil;
import com.pelledor.utils.Util;
import com.pelledor.vo.NovelData;

public class NovelFragment extends BaseFragment {
	private TextView tv_content,
                     tv_author,
                     tv_summary,
                     tv_publishtime,
                     tv_content_title,
                     tv_times,
                     tv_author_below,
                     tv_author_brief;
	private View loading;

	private ImageView iv_image, iv_retry, iv_more;
	/**
	 * Holds the last successfully parsed item; it is replaced on each successful load, including
	 * after a retry.
	 */
	private NovelData mData;
	/**
	 * Passed to HttpIntent as its cache flag; it starts true and is switched off for good once the
	 * arguments mark the item as coming from the preview screen.
	 */
	private boolean isReadCache = true;
	private ScrollView sv_content;
    /**
     * Both fields describe what the views currently show, not what the preferences say; they are
     * the baseline that setContentSize and onNightModelChanged compare against.
     */
    private boolean now_model = false;
    private int now_font = FontSettingActivity.FONT_SIZE_SMALL;

    private View line_author,
            rl_summary,
            line3,
            line4,
            fg_bg,
            summary_bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel, container, false);
        now_model = false;// new views start with the layout's day, small styles
        now_font = FontSettingActivity.FONT_SIZE_SMALL;
        // initView must run first, because initData starts the request, which immediately touches
        // loading, and the callbacks use the other view fields.
        initView(view);
        initData();
        return view;
    }

	private void initData() {
		// With no arguments bundle, the requests are made for id 0.
		int id = 0;
		Bundle data = getArguments();
		if (data != null) {
			id = data.getInt("content_id");
			if (data.getBoolean("is_from_preview")) {
				isReadCache = false;
			}
		}
		// Two independent requests: the content here, and the read count through the inherited
		// executeGetTimes, which may finish in either order.
		executeGetNovelContent(id);
		executeGetTimes(id, TenGe.TYPE_NOVEL);
	}

	public void executeGetNovelContent(int id) {
		// Shown for every attempt, including retries, and hidden again in both callbacks.
		loading.setVisibility(View.VISIBLE);
		IHttpRequest httpRequest = new HttpRequestManager();
		HttpIntent httpIntent = new HttpIntent(
				URLContainer.getNovelContent(id), true, isReadCache);
		httpRequest.request(httpIntent, new IHttpRequest.IHttpRequestCallBack() {
			@Override
			public void onSuccess(HttpRequestManager httpRequestManager) {
				Logger.showToast(httpRequestManager.getDataString());
				// The parsed object is stored in mData before the views are filled, so it is set
				// even if setDataContent throws part-way through.
				mData = httpRequestManager.parse(new NovelData());
				setDataContent(mData);

				// The scroll view is revealed only on success, so after a failure only the retry
				// button is visible.
				sv_content.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
			}

			@Override
			public void onFailed(String failReason) {
                ToastUtil.showToast(failReason);
                loading.setVisibility(View.GONE);
                // The retry button stays visible until it is tapped, and a tap hides it before
                // reloading.
                iv_retry.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initView(View view) {
        loading = view.findViewById(R.id.loading);
        iv_retry = (ImageView)view.findViewById(R.id.iv_retry);
        iv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_retry.setVisibility(View.GONE);
                // initData re-reads the arguments and requests both the content and the read count
                // again, not just the failed content request.
                initData();
            }
        });
        iv_more = (ImageView)view.findViewById(R.id.iv_more);
        sv_content = (ScrollView)view.findViewById(R.id.sv_content);
        tv_publishtime = (TextView)view.findViewById(R.id.tv_publishtime);
        tv_content_title = (TextView)view.findViewById(R.id.tv_content_title);
        tv_author = (TextView)view.findViewById(R.id.tv_author);
        tv_times = (TextView)view.findViewById(R.id.tv_times);
        tv_summary = (TextView)view.findViewById(R.id.tv_summary);
        tv_content = (TextView)view.findViewById(R.id.tv_content);
        iv_image = (ImageView)view.findViewById(R.id.iv_image);
        rl_summary = view.findViewById(R.id.rl_summary);
        line_author = view.findViewById(R.id.line_author);
        tv_author_below =(TextView)view.findViewById(R.id.tv_author_below);
        tv_author_brief =(TextView)view.findViewById(R.id.tv_author_brief);
        fg_bg =view.findViewById(R.id.fg_bg);
        line3 =view.findViewById(R.id.line3);
        line4 =view.findViewById(R.id.line4);
        summary_bg =view.findViewById(R.id.summary_bg);
    }

    private void setShareBtn(final NovelData data){
        // The listener captures this load's data, so each successful load replaces it and sharing
        // always uses the newest item.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TenGe.shareVideo(getActivity(),data.title, data.summary, TenGe.TYPE_NOVEL,data.id);
            }
        });
    }
    protected void setDataContent(NovelData data) {
		// Any exception in the steps below is only logged, and the steps after the failing one are
		// skipped, so views can be left partly filled.
		try{
        setShareBtn(data);
        tv_publishtime.setText(Util.formatCSharpMiliSecondtoDate(data.publishtime));
        tv_content_title.setText(data.title);

        // An empty author leaves tv_author and line_author in their layout state and hides only
        // the lower author name.
        if(!TextUtils.isEmpty(data.author)){
            tv_author.setText("作者:"+data.author);
            line_author.setVisibility(View.VISIBLE);
            tv_author_below.setText(data.author);
        }else{
            tv_author_below.setVisibility(View.GONE);
        }

        // An empty brief falls back to the brief_default string resource rather than leaving the
        // view blank.
        if(!TextUtils.isEmpty(data.authorbrief)){
            tv_author_brief.setText(data.authorbrief);
        }else{
            tv_author_brief.setText(R.string.brief_default);
        }

        // The count from the content response is skipped when isAlreadySetNewTimes is set, so it
        // does not overwrite a count already written.
        if(!isAlreadySetNewTimes){
            tv_times.setText("阅读量:"+data.times);
        }
        // rl_summary is made visible only for a non-empty summary; otherwise it keeps its layout
        // visibility.
        if(!TextUtils.isEmpty(data.summary)){
            tv_summary.setText(data.summary);
            rl_summary.setVisibility(View.VISIBLE);
        }
        tv_content.setText(data.text);
        setIvClick(iv_image,data.image);
        // setTextAppearance can also set the text colour, so the content style is checked again
        // once the text has been set.
        setContentSize();
		}catch (Exception e){
            Logger.e("setDataContent",e.getMessage());
        }

	}

	@Override
	public void onResume() {
		super.onResume();
        // Order matters: onNightModelChanged compares against now_model, and setContentSize then
        // overwrites now_model with the preference. Swapping the two calls would make the
        // background switch see no change.
        onNightModelChanged();
        setContentSize();
    }
    // Re-applies the content text style only when night mode or font size changed
    private  void setContentSize(){
        // Example: with night mode on and FONT_SIZE_MID stored, while now_model is false and
        // now_font is FONT_SIZE_SMALL, the check fails, nightFontmid is applied and the fields
        // become true/MID. The next resume with the same preferences only logs.
        if(now_model == TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL) && now_font == TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE, FontSettingActivity.FONT_SIZE_SMALL)){
            Logger.d("ContentChanged","not changed");
        }else{
            if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)){
                switch (TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE, FontSettingActivity.FONT_SIZE_SMALL)) {
                    case FontSettingActivity.FONT_SIZE_SMALL:
                        tv_content.setTextAppearance(getActivity(), R.style.nightFontsmall);
                        break;
                    case FontSettingActivity.FONT_SIZE_MID:
                        tv_content.setTextAppearance(getActivity(), R.style.nightFontmid);
                        break;
                    case FontSettingActivity.FONT_SIZE_BIG:
                        tv_content.setTextAppearance(getActivity(), R.style.nightFontbig);
                        break;
                    // Any stored size that is not one of the three known constants gets the small
                    // style.
                    default:
                        tv_content.setTextAppearance(getActivity(), R.style.nightFontsmall);
                        break;
                }
            }else {
                switch (TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE, FontSettingActivity.FONT_SIZE_SMALL)){
                    case FontSettingActivity.FONT_SIZE_SMALL:
                        tv_content.setTextAppearance(getActivity(),R.style.Fontsmall);
                        break;
                    case FontSettingActivity.FONT_SIZE_MID:
                        tv_content.setTextAppearance(getActivity(),R.style.Fontmid);
                        break;
                    case FontSettingActivity.FONT_SIZE_BIG:
                        tv_content.setTextAppearance(getActivity(),R.style.Fontbig);
                        break;
                    default:
                        tv_content.setTextAppearance(getActivity(),R.style.Fontsmall);
                        break;
                }
            }
            // These fields are updated only after a style has been applied, which is what keeps
            // later calls from reapplying it.
            now_model = TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL);
            now_font = TenGe.getPreferenceInt(FontSettingActivity.FONT_SIZE, FontSettingActivity.FONT_SIZE_SMALL);
        }
    }
    @Override
    public void setTimes(long times) {
        // Writes the read count whenever it is called, with no isAlreadySetNewTimes check like the
        // one in setDataContent.
        tv_times.setText("阅读量:" + times);
    }
    private void onNightModelChanged() {
        // Switches the backgrounds, title and author styles only when the night preference differs
        // from now_model; this method does not update now_model itself.
        if(now_model == TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)){
            Logger.d("ModelChanged","not changed");
        }else{
            if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
                fg_bg.setBackgroundResource(R.color.nightBg);
                line3.setBackgroundResource(R.color.night_line_back);
                line4.setBackgroundResource(R.color.night_line_back);
                tv_content_title.setTextAppearance(getActivity(),R.style.nightContentTitleFont);
                tv_author_below.setTextAppearance(getActivity(),R.style.nightAuthorbelowFont);
                summary_bg.setBackgroundResource(R.color.color464646);
                rl_summary.setBackgroundResource(R.drawable.night_summary_bg);

            }else {
                fg_bg.setBackgroundResource(R.color.white);
                line3.setBackgroundResource(R.color.line_back);
                line4.setBackgroundResource(R.color.line_back);
                tv_content_title.setTextAppearance(getActivity(),R.style.contentTitleFont);
                tv_author_below.setTextAppearance(getActivity(),R.style.authorbelowFont);
                summary_bg.setBackgroundResource(R.color.colorf6f6f6);
                rl_summary.setBackgroundResource(R.drawable.summary_bg);
            }
        }

    }
}
