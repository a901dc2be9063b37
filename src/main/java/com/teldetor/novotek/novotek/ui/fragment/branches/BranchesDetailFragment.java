/*
 * Shows one branch: its name, its HTML description in a WebView, and a list of its direct child
 * branches. The fragment gets the parent branch and the full flat branch list through its
 * arguments and picks the children by parent id. A tap on a child replaces this fragment with a
 * new instance for that child and passes the same full list down, so each level can filter again.
 * For example, with branches 1 (parent 0), 5 (parent 1) and 7 (parent 5), the fragment for 1 lists
 * only 5, and tapping 5 opens one that lists 7.
 */
package com.teldetor.novotek.novotek.ui.fragment.branches;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.ui.adapter.BranchAdapter;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;

public class BranchesDetailFragment extends BaseFragment {

    RecyclerView recycler_branches;

    TextView uchastok_name;
    WebView uchastok_desc;

    private ArrayList<Punkt> branches;
    private ArrayList<Punkt> childBranches;
    Activity activity;
    private Punkt parentBranch;

    /**
     * Must run after the arguments are read, since it uses parentBranch and childBranches.
     * JavaScript is enabled and a chrome client is set so scripts in the description can run;
     * ThemeUtils wraps the text before it is loaded.
     */
    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Филиалы");
        uchastok_name.setText(parentBranch.getName());
        uchastok_desc.getSettings().setJavaScriptEnabled(true);
        uchastok_desc.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(),android.R.attr.windowBackground));
        uchastok_desc.setWebChromeClient(new WebChromeClient());
        uchastok_desc.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), parentBranch.getText()), "text/html", "UTF-8", "");
        // The branch adapter is wrapped for an alpha entry animation, then a scale one.
        ScaleInAnimationAdapter mHeaderAdapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new BranchAdapter(activity, childBranches, itemClickListener)));
        recycler_branches.setLayoutManager(new LinearLayoutManager(activity));
        recycler_branches.setAdapter(mHeaderAdapter);
    }

    public static BranchesDetailFragment newInstance(Punkt parentBranch, ArrayList<Punkt> branches) {
        BranchesDetailFragment fragment = new BranchesDetailFragment();
        Bundle args = new Bundle();
        try {
            args.putParcelable("bundle_object_punkt", parentBranch);
            args.putParcelableArrayList("bundle_object_list_punkt", branches);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.item_branches_child, container, false);
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // Without arguments the bare view is returned and setupViews is skipped.
        if(args == null){
            return rootView;
        }
        try {
            branches = new ArrayList<>();
            childBranches = new ArrayList<>();
            parentBranch = args.getParcelable("bundle_object_punkt");
            branches = args.getParcelableArrayList("bundle_object_list_punkt");
            for(Punkt p: branches){
                // Only direct children are kept here; deeper descendants stay in branches for the
                // next levels.
                if(p.getParentId() == parentBranch.getId()){
                    childBranches.add(p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupViews();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // The activity is captured and injection runs before super.onCreate, so both are ready for
        // the view setup that follows.
        getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes childBranches, the same list that was given to the adapter.
            Punkt punkt = childBranches.get(position);
            if (punkt == null) {
                return;
            }
            FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.main_content_frame, BranchesDetailFragment.newInstance(punkt, branches), "tag_branches_detail_fragment");
            // fade transition
            fragmentManager.setTransition(4099);
            // Adding the transaction to the back stack lets Back return to this branch's screen.
            fragmentManager.addToBackStack((String) null);
            fragmentManager.commit();
        }
    };
}
