/*
 * Wires a NotificationMainFragment to its inflated layout in the ButterKnife style. The
 * constructor does all the work: it looks up each required view in source, casts it, stores it in
 * the fragment's package-visible fields, and attaches click listeners that forward to the
 * fragment's handlers. The fragment's fields are usable only after this constructor has run
 * against a view that contains every referenced id. unbind does nothing, so fields and listeners
 * stay in place after it is called.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teldetor.novotek.novotek.R;

public class NotificationMainFragment_ViewBinding implements Unbinder
{

    /**
     * target must expose the four fields and four click handlers named below. source must be a
     * view tree that holds all six ids.
     */
    public NotificationMainFragment_ViewBinding (final NotificationMainFragment target, View source)
    {
        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted string names the field in that failure message.
        target.recycler_notification = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_main_recycler, "field 'recycler_notification'", RecyclerView.class);
        target.swipeContainer_recycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.notification_main_swipeContainer, "field 'swipeContainer_recycler'", SwipeRefreshLayout.class);

        View view;
        // One View variable is reused for each button: the same view is stored in the field and
        // then gets the listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_main_button_new_message, "field 'button_new_message' and method 'onNewMessageClick'");
        target.button_new_message = butterknife.internal.Utils.castView(view, R.id.notification_main_button_new_message, "field 'button_new_message'", Button.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap reaches onNewMessageClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onNewMessageClick(v);
            }
        });

        // Select-all, mark-as-read and delete follow the same pattern as the new-message button,
        // each with its own handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_main_button_select_all, "field 'button_select_all' and method 'onSelectAllClick'");
        target.button_select_all = butterknife.internal.Utils.castView(view, R.id.notification_main_button_select_all, "field 'button_select_all'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onSelectAllClick(v);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_main_button_as_read, "field 'button_as_read' and method 'onAsReadClick'");
        target.button_as_read = butterknife.internal.Utils.castView(view, R.id.notification_main_button_as_read, "field 'button_as_read'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onAsReadClick(v);
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.notification_main_button_delete, "field 'button_delete' and method 'onDeleteClick'");
        target.button_delete = butterknife.internal.Utils.castView(view, R.id.notification_main_button_delete, "field 'button_delete'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick (View v)
            {
                target.onDeleteClick(v);
            }
        });
    }

    /**
     * Empty, so the fields and click listeners set in the constructor are not cleared here.
     */
    @Override
    public void unbind ()
    {
    }
}
