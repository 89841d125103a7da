/*
 * Lists Word items for study, each with its name, description and a star toggle. Tapping the row
 * asks the hosting WordActivity or BookActivity to play the word. Tapping the star posts the word
 * id to /EnglishWord/StarWord; on success the returned flag is stored on the word, the list
 * redraws and the host activity updates its counts. The host is found from mContext with
 * instanceof checks, so any other context type ignores these taps and callbacks.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.englishword.Word;
import com.renletix.aixuebenstu.ui.englishword.BookActivity;
import com.renletix.aixuebenstu.ui.englishword.WordActivity;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class WordStudyAdapter extends BaseListAdapter<Word> {
    private int rightPosition = -1;
    private boolean showResult = false;
    private int selectPosition = - 1;

    public WordStudyAdapter(Context context, List<Word> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.word_study_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Word info = getItem(position);

        holder.tvName.setText(info.getName());
        holder.tvDesc.setText(info.getDesc());

        // The star image is set in both cases so a recycled row does not keep another word's star.
        if (info.isStar()) {
            holder.imgStar.setImageResource(R.drawable.word_star_selected);
        } else {
            holder.imgStar.setImageResource(R.drawable.word_star);
        }

        // The listener captures this row's Word, so the request and the later update act on the
        // word shown here.
        holder.imgStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                star(info);
            }
        });
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hosts other than these two activities make the tap do nothing.
                if (mContext instanceof WordActivity) {
                    ((WordActivity) mContext).playWord(info);
                } else if (mContext instanceof BookActivity) {
                    ((BookActivity) mContext).playWord(info);
                }
            }
        });

        return convertView;
    }

    /**
     * Sends one form field, wordId, and relies on HttpBaseHandler to call onSuccess with the
     * parsed Boolean.
     */
    private void star(final Word word) {
        RequestParams params = new RequestParams();
        params.put("wordId", word.getId());
        AppHttpClient.getHttpClient(mContext).post("/EnglishWord/StarWord", params, new HttpBaseHandler<Boolean>(mContext) {

            @Override
            public BaseResult getBaseResult(String content) {
                // The anonymous TypeReference keeps the generic argument, so fastjson parses the
                // body into BaseResult<Boolean> rather than a raw BaseResult.
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                // The server's answer decides the new star state rather than a local flip.
                // notifyDataSetChanged then redraws the star image from isStar.
                word.setIsStar(result);
                notifyDataSetChanged();
                // Tells whichever of the two host activities shows the list to recount through
                // setResultCount.
                if (mContext instanceof WordActivity) {
                    ((WordActivity) mContext).setResultCount();
                } else if (mContext instanceof BookActivity) {
                    ((BookActivity) mContext).setResultCount();
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.imgStar)
        ImageView imgStar;
        @Bind(R.id.imgPlay)
        ImageView imgPlay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
