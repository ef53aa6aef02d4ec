// Stand-in for RongCloud IMKit's io.rong.imkit.fragment.ConversationFragment: the conversation
// named by its rong:// URI, as a message list over an input bar. With no IM cloud, sent text is
// only added to the list. The views carry the library's ids rc_layout_msg_list, rc_list and
// rc_extension, which the app's R declares.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ConversationFragment extends Fragment {
    private static final String RONG_URI = "RONG_URI";

    private EditText input;
    private ArrayAdapter<String> messages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout listLayout = new FrameLayout(context);
        listLayout.setId(libraryId(context, "rc_layout_msg_list"));
        ListView list = new ListView(context);
        list.setId(libraryId(context, "rc_list"));
        messages = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(messages);
        listLayout.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(listLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RongExtension extension = new RongExtension(context);
        extension.setId(libraryId(context, "rc_extension"));
        input = new EditText(context);
        extension.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendToggleClick(v, input.getText().toString());
            }
        });
        extension.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Blank text is not sent; sent text joins the list and the input is cleared.
     */
    public void onSendToggleClick(View v, String text) {
        if (text == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        messages.add(text);
        input.setText("");
    }

    public Uri getUri() {
        return getArguments() == null ? null : (Uri) getArguments().getParcelable(RONG_URI);
    }

    public void setUri(Uri uri) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        args.putParcelable(RONG_URI, uri);
        setArguments(args);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * There is no expanded panel to close, so Back is never consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

    private static int libraryId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
