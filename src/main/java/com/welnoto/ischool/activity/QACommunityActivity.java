/*
 * Lists community questions and reloads them whenever one of three spinners changes or the button
 * is clicked. When an answer holds no questions, an empty view replaces the list. Each load
 * cancels the previous one, so only the newest answer reaches the list. The loading dialog's
 * cancel hook and onDestroy use the same cancellation. The ask action opens a web page through
 * SchemeParserManager with a title entry.
 */
package com.welnoto.ischool.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.welnoto.ischool.R;
import com.welnoto.ischool.api.ApiDataResult;
import com.welnoto.ischool.api.AppService;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.common.IAsyncResult;
import com.welnoto.ischool.model.Question;
import com.welnoto.ischool.scheme.SchemeParserManager;
import com.welnoto.ischool.util.ToastyUtil;
import com.welnoto.ischool.util.Tools;
import com.welnoto.ischool.view.ListEmptyView;
import com.welnoto.ischool.view.SpinnerButton;
import com.welnoto.ischool.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Questions of the community, filtered by type, hot and time; the spinners' indexes are the filter values. */
public class QACommunityActivity extends ActivityBase {

    // Views and clicks are bound by QACommunityActivity_ViewBinding.
    TitleView titleBar;
    IRecyclerView recycler;
    Button button;
    /**
     * The selected indexes of these three spinners are sent in the order type, hot, time, which
     * matches the parameters of getQuestionListAsync.
     */
    SpinnerButton btnSipnnerType;
    SpinnerButton btnSipnnerHot;
    SpinnerButton btnSipnnerTime;
    ListEmptyView emptyView;
    LinearLayout layoutBtn;
    Button mBtnAsk;

    /**
     * Backing list of the adapter. It is replaced whole only on a successful answer, so a failed
     * load keeps the rows already shown.
     */
    private final List<Question> mQuestions = new ArrayList<>();
    /**
     * Handle of the latest request only; earlier handles are dropped once they have been
     * cancelled.
     */
    private IAsyncResult mAsyncResult;

    /**
     * The adapter reads mQuestions directly, so every change to that list must be followed by a
     * notify call.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the platform two-line item layout. The empty anonymous subclass is needed
            // because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // text1 gets the question's title and text2 its content.
            Question question = mQuestions.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(question.title);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(question.content);
        }

        @Override
        public int getItemCount() {
            return mQuestions.size();
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qa_community;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleBar.setTitle(R.string.qa_title);
        titleBar.setLeftButtonText(getResourceString(R.string.icon_back));
        titleBar.setLeftButtonAsFinish(this);
        // One listener serves all three spinners, because any change needs the same full reload
        // with all three current indexes.
        SpinnerButton.OnSelectedListener listener = new SpinnerButton.OnSelectedListener() {
            @Override
            public void onSelected(SpinnerButton button, int index) {
                loadData();
            }
        };
        // Each option array gives a spinner its choices, and a selected index is a position in
        // that array.
        btnSipnnerType.setOptions(getResources().getStringArray(R.array.qa_type));
        btnSipnnerHot.setOptions(getResources().getStringArray(R.array.qa_hot));
        btnSipnnerTime.setOptions(getResources().getStringArray(R.array.qa_time));
        btnSipnnerType.setOnSelectedListener(listener);
        btnSipnnerHot.setOnSelectedListener(listener);
        btnSipnnerTime.setOnSelectedListener(listener);
        // A RecyclerView shows no rows until it has a layout manager.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setIAdapter(mAdapter);
        // The first load uses each spinner's starting index.
        loadData();
    }

    private void loadData() {
        // A newer choice replaces the answer still on its way.
        cancelAsyncTask();
        // For example, type 1, hot 0 and time 2 are posted as type=1&hot=0&time=2.
        mAsyncResult = AppService.getInstance().getQuestionListAsync(btnSipnnerType.getSelectedIndex(),
                btnSipnnerHot.getSelectedIndex(), btnSipnnerTime.getSelectedIndex(),
                new IAsyncCallback<ApiDataResult<List<Question>>>() {
                    @Override
                    public void onComplete(ApiDataResult<List<Question>> result) {
                        // On a nonzero code the server's own message is shown, and the list keeps
                        // its previous rows and visibility.
                        if (result.resultCode != 0) {
                            ToastyUtil.showError(result.resultMsg);
                            return;
                        }
                        mQuestions.clear();
                        // Null data counts as an empty list, so the empty view is shown.
                        if (result.data != null) {
                            mQuestions.addAll(result.data);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty view and the list swap visibility, so exactly one of them is
                        // visible after each successful load.
                        emptyView.setVisibility(mQuestions.isEmpty() ? View.VISIBLE : View.GONE);
                        recycler.setVisibility(mQuestions.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        // A transport failure shows the generic prompt and leaves the list as it
                        // was.
                        ToastyUtil.showError(getResourceString(R.string.error_prompt));
                    }
                });
    }

    @Override
    protected void cancelAsyncTask() {
        // The handle is null before the first load. Cancelling a request that has already answered
        // does nothing, since cancel only sets a flag that is checked before delivery.
        if (mAsyncResult != null) {
            mAsyncResult.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late answer from updating views of a screen that is being
        // destroyed.
        cancelAsyncTask();
        super.onDestroy();
    }

    /**
     * Reloads on the button click with the spinners' current choices.
     */
    public void onClick() {
        loadData();
    }

    /**
     * The view must be a SpinnerButton. Tapping it opens its options, and the chosen option comes
     * back through the shared listener, which reloads.
     */
    public void onClick(View v) {
        ((SpinnerButton) v).showOptions();
    }

    public void onViewClicked() {
        // The map carries the ask string as "title", and Tools.getWebViewUrl builds the address
        // from the path.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("title", getResourceString(R.string.qa_ask));
        SchemeParserManager.showScheme(this, Tools.getWebViewUrl("/deploy/html/ask"), dataMap);
    }
}
