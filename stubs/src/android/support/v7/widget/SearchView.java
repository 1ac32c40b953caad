// Stand-in for the Android support library's android.support.v7.widget.SearchView: a LinearLayout of a search
// button, a query field and a close button, carrying the app's ids search_button, search_src_text and
// search_close_btn, with the listeners the app sets.
package android.support.v7.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnCloseListener {
        boolean onClose();
    }

    private final ImageView mSearchButton;
    private final EditText mQueryText;
    private final ImageView mCloseButton;
    private OnClickListener mOnSearchClickListener;
    private OnQueryTextListener mOnQueryTextListener;
    private OnCloseListener mOnCloseListener;

    public SearchView(Context context) {
        super(context);
        mSearchButton = new ImageView(context);
        mSearchButton.setId(appId("search_button"));
        mSearchButton.setImageResource(android.R.drawable.ic_menu_search);
        mQueryText = new EditText(context);
        mQueryText.setId(appId("search_src_text"));
        mQueryText.setSingleLine();
        mQueryText.setMinEms(6);
        mCloseButton = new ImageView(context);
        mCloseButton.setId(appId("search_close_btn"));
        mCloseButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mSearchButton);
        addView(mQueryText);
        addView(mCloseButton);
        setExpanded(false);

        mSearchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(true);
                if (mOnSearchClickListener != null) {
                    mOnSearchClickListener.onClick(SearchView.this);
                }
            }
        });
        mCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always clears, collapses and then calls onClose, ignoring its result, unlike the
                // support library, which only clears a non-empty query and collapses an empty one
                // only when onClose returns false.
                mQueryText.setText("");
                setExpanded(false);
                if (mOnCloseListener != null) {
                    mOnCloseListener.onClose();
                }
            }
        });
        // Passes even blank text to onQueryTextSubmit, unlike the support library, which submits
        // only text that is non-empty after trimming.
        mQueryText.setOnEditorActionListener((v, actionId, event) ->
                mOnQueryTextListener != null && mOnQueryTextListener.onQueryTextSubmit(v.getText().toString()));
        mQueryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnQueryTextListener != null) {
                    mOnQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void setExpanded(boolean expanded) {
        mSearchButton.setVisibility(expanded ? GONE : VISIBLE);
        mQueryText.setVisibility(expanded ? VISIBLE : GONE);
        mCloseButton.setVisibility(expanded ? VISIBLE : GONE);
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        mOnSearchClickListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryTextListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }
}
