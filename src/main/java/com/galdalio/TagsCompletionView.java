/*
 * Token input field for BlogTag objects built on TokenCompleteTextView. Each chosen tag is shown
 * as a tag_token view displaying its name, and free text the user commits becomes a new BlogTag
 * with "0" as its second argument.
 */
package com.galdalio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tokenautocomplete.TokenCompleteTextView;

public class TagsCompletionView extends TokenCompleteTextView<BlogTag> {

    public TagsCompletionView(Context context) {
        super(context);
    }

    public TagsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsCompletionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getViewForObject(BlogTag tag) {

        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only so the layout's parameters resolve; the token is not attached,
        // and the returned view is what the field displays for this tag.
        TokenTextView token = (TokenTextView) l.inflate(R.layout.tag_token, (ViewGroup) TagsCompletionView.this.getParent(), false);
        token.setText(tag.getName());
        return token;

    }

    @Override
    protected BlogTag defaultObject(String completionText) {
        // Keep only the text before the first '@', if there is one
        int index = completionText.indexOf('@');
        // "asthma@ward" becomes a tag named "asthma", "asthma" stays whole, and "@ward" gives an
        // empty name.
        if (index == -1) {
            return new BlogTag(completionText,"0");
        } else {
            return new BlogTag(completionText.substring(0, index),"0");
        }
    }
}
