/*
 * Shows a two-column grid of four communication sections and opens the tapped one in the main
 * content frame. onCreate injects and attaches the presenter. onCreateView binds the views and
 * runs setupViews, which fills the grid and asks the presenter to check the queue; the answer
 * arrives in setChecked and sets the enabled status of the queue item. Taps go through
 * itemClickListener to openSection, which replaces the content and adds a back-stack entry, while
 * onReload swaps in the main screen without adding one.
 */
package com.teldetor.novotek.novotek.ui.fragment.communications;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.ui.presenter.form.RememberPresenter;
import com.teldetor.novotek.novotek.view.form.CheckView;
import com.teldetor.novotek.novotek.ui.adapter.MainMenuAdapter;
import com.teldetor.novotek.novotek.ui.fragment.main.MainFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMessageFragment;
import com.teldetor.novotek.novotek.ui.fragment.queue.QueueFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunicationsFragment extends BaseFragment implements ReloadListener, CheckView {

    RememberPresenter presenter;

    RecyclerView recycler;
    SwipeRefreshLayout swipeContainer_recycler;

    private MainMenuAdapter gridAdapter;
    private List<ItemGrid> gridItems;

    Activity activity;

    /**
     * Builds a new list on each call, with ids 0 to 3 and every item enabled. These ids are the
     * cases openSection accepts, and id 3 is the item setChecked toggles.
     */
    private static ArrayList<ItemGrid> createGridItems() {
        return new ArrayList<ItemGrid>() {{
            add(new ItemGrid(0, "Написать", R.drawable.ic_app_notification_item, true));
            add(new ItemGrid(1, "Заказать  звонок", R.drawable.ic_app_callback, true));
            add(new ItemGrid(2, "Сделать заявку", R.drawable.ic_app_make_req, true));
            add(new ItemGrid(3, "Записаться в электронную очередь", R.drawable.ic_app_que, true));
        }};
    }

    private void setupViews() {
        showHomeButton();
        setToolbarTitle(
                activity,
                "Письма и заявки"
        );

        // A pull to refresh reloads nothing; the listener only hides the indicator again.
        swipeContainer_recycler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                stopRefreshing();
            }
        });
        swipeContainer_recycler.setColorSchemeResources(
                R.color.refresh_progress_1, R.color.refresh_progress_2,
                R.color.refresh_progress_3, R.color.refresh_progress_4);

        recycler.setLayoutManager(new GridLayoutManager(activity, 2));
        // gridItems and gridAdapter are set before checkQueueAvailable so that a reply through
        // setChecked finds them. While gridItems is still null, setChecked returns without effect.
        gridItems = createGridItems();
        gridAdapter = new MainMenuAdapter(activity, gridItems, 2, itemClickListener);
        recycler.setAdapter(gridAdapter);

        presenter.checkQueueAvailable();
    }

    /**
     * For an id outside 0 to 3 the method returns before committing, so nothing changes. Adding
     * the transaction to the back stack lets the opened section come back here through
     * popBackStack, as CallBackFragment and CreateRequestFragment do.
     */
    private void openSection(int id) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        BaseFragment fragment;
        String tag;
        switch (id) {
            case 0:
                fragment = new NotificationMessageFragment();
                tag = "tag_notification_message_fragment";
                break;
            case 1:
                fragment = new CallBackFragment();
                tag = "tag_call_back_fragment";
                break;
            case 2:
                fragment = new CreateRequestFragment();
                tag = "tag_new_request_fragment";
                break;
            case 3:
                fragment = new QueueFragment();
                tag = "tag_queue_fragment";
                break;
            default:
                return;
        }
        fragmentTransaction.replace(R.id.main_content_frame, fragment, tag);
        // 4099: fade transition
        fragmentTransaction.setTransition(4099);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    /**
     * Initialised together with the object, so it already exists when setupViews hands it to the
     * adapter. position indexes gridItems, and an item whose status is false ignores taps.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            ItemGrid item = gridItems.get(position);
            if (!item.isStatus()) return;
            openSection(item.getId());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_communications, container, false);
        ButterKnife.bind(this, view);

        setupViews();
        return view;
    }

    public void stopRefreshing() {
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this.getActivity();
        getComponent().inject(this);
        presenter.attachView(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onReload() {
        // Unlike openSection, this replacement is not added to the back stack.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content_frame, new MainFragment(), "tag_main_fragment");
        transaction.commit();
    }

    @Override
    public void setChecked(Boolean activated) {
        // Returns early when called before setupViews. The loop keeps the last item with id 3, and
        // nothing changes if there is none. itemClickListener checks the status set here, and
        // notifyDataSetChanged redraws the grid.
        if (gridItems == null) return;
        ItemGrid item = null;
        // id 3 is the electronic queue entry
        for (ItemGrid i : gridItems) {
            if (i.getId() == 3)
                item = i;
        }
        if (item == null) return;

        if (activated)
            item.setImgResID(R.drawable.ic_app_que);

        else
        {
            item.setImgResID(R.drawable.ic_app_que);
        }
        item.setStatus(activated);
        gridAdapter.notifyDataSetChanged();
    }
}
