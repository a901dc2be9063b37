/*
 * Drives the home screen: a three-column grid of section tiles, an account card showing address,
 * account number and balance, loyalty stars, and a pull-to-refresh container. An injected
 * presenter loads the data and calls back into the view methods here, and setState picks one of
 * three tile lists, which also decides whether the fragment treats the user as authorized. Tapping
 * an enabled tile replaces this fragment in the main content frame with the section, on the back
 * stack; tapping a disabled tile only shows a message. The presenter is attached in onCreate and
 * detached in onDestroy, and every onResume reloads the home data and either loads the agreement
 * and user data after a short delay or shows a no-connection dialog.
 */
package com.teldetor.novotek.novotek.ui.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.home.presenter.HomePresenter;
import com.teldetor.novotek.novotek.ui.mvp.notification.NotificationDetailView;
import com.teldetor.novotek.novotek.ui.adapter.MainMenuAdapter;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.User;
import com.teldetor.novotek.novotek.mvp.model.app.ItemGrid;
import com.teldetor.novotek.novotek.ui.fragment.account.AccountMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.account.club.ClubFragment;
import com.teldetor.novotek.novotek.ui.fragment.authentication.LoginMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.communications.CommunicationsFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.CounterMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.counter.send.CounterSendFragment;
import com.teldetor.novotek.novotek.ui.fragment.info.ReferenceInfoFragment;
import com.teldetor.novotek.novotek.ui.fragment.movement.MovementMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.news.NewsMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationDetailFragment;
import com.teldetor.novotek.novotek.ui.fragment.notification.NotificationMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.pay.PayMainFragment;
import com.teldetor.novotek.novotek.ui.fragment.payment.PaymentMainFragment;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the reload target registered with the application while
 * resumed, and as a checked listener whose callback reloads the home data.
 */
public class MainFragment extends BaseFragment implements NotificationDetailView, ReloadListener, CheckedListener {

	/**
	 * Injected in onCreate before it is used; every view callback and listener below goes through
	 * this instance.
	 */
	@Inject
	HomePresenter presenter;

	@BindView(R.id.recycler_main_menu)	RecyclerView recyclerMenu;
	@BindView(R.id.bottom_image)		ImageView bottom_image;
	@BindView(R.id.main_account)		CardView account_info;
	@BindView(R.id.swipeContainer_recycler) SwipeRefreshLayout swipeContainer_recycler;
	@BindView(R.id.text_address)		TextView text_address;
	@BindView(R.id.text_account)		TextView text_account;
	@BindView(R.id.text_amount)			TextView text_amount;
	@BindView(R.id.text_amount_type)	TextView text_amount_type;

	@BindView(R.id.loyaltyView) LinearLayout loyaltyView;
	@BindView(R.id.loyaltyLevel1) ImageView loyaltyLevel1;
	@BindView(R.id.loyaltyLevel2) ImageView loyaltyLevel2;
	@BindView(R.id.loyaltyLevel3) ImageView loyaltyLevel3;

	@BindColor(R.color.color_success)	int color_Green;
	@BindColor(R.color.color_error)		int color_error;
	@BindColor(R.color.text_secondary)	int color_white;

	/**
	 * Read once from the arguments in onCreateView and passed unchanged to every loadHome call.
	 */
	private boolean fromAuthentication = false;
    /**
     * Set only by setState: true for states 0 and 2, false for state 1. The tile click listener
     * checks it to choose the message for a disabled tile.
     */
    private boolean isAuthorized = false;
	/**
	 * Stays null until the first setState, so the methods that touch tiles return early when it is
	 * null. Positions in this list are used as fixed indexes elsewhere.
	 */
	private List<ItemGrid> gridItems;
	private MainMenuAdapter gridAdapter;
	Activity activity;
	/**
	 * Pull-to-refresh is turned off while the account list dialog is open and turned back on by
	 * both of its outcomes, so a swipe cannot start a reload behind the dialog. It reacts only
	 * when the clicked view's id is main_account or main_address.
	 */
	private View.OnClickListener accountClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.main_account || view.getId() == R.id.main_address) {
				swipeContainer_recycler.setEnabled(false);
				AccountListDialog.create(activity, presenter.getManagements())
						.setListener(new AccountListDialog.AccountSelectListener() {
							@Override
							public void onCancel() {
								swipeContainer_recycler.setEnabled(true);
							}

							@Override
							public void onAccountSelected(String selected) {
								swipeContainer_recycler.setEnabled(true);
								presenter.selectAccount(selected);
							}
						});
			}
		}
	};

	/**
	 * Positions map to gridItems, so the tapped item is whatever the current list holds at that
	 * index. Disabled items are checked in order: a guest always gets the authorization message,
	 * even for the counter tile. An authorized user gets the no-counters message for id 2 and a
	 * version or inactive message for id 3, and any other disabled tile gets the connection
	 * message.
	 */
	private ItemClickListener gridItemClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(View v, int position) {
			ItemGrid item = gridItems.get(position);
			if (!item.isStatus()) {
				if(isAuthorized == false){
					showError("Для перехода к этому разделу необходима авторизация");
				} else if(item.getId() == 2){
					showError("Нет зарегистрированных счётчиков");
				} else if(item.getId() == 3) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        showError("Данная функция поддерживается с версией Android 4.4 и выше");
                    } else {
                        showError("Данный раздел на данный момент неактивен");
                    }
				} else{
					showError("Для перехода к этому разделу необходимо интернет соединение");
				}
				return;
			}
			openSection(item.getId());
		}
	};

	public MainFragment() {
	}

	/**
	 * Each builder returns a new list, built as an anonymous subclass with an instance
	 * initializer. Status changes made on one list therefore never carry into the next setState.
	 * In all three lists, index 2 is the counter tile and index 3 is the pay tile, which
	 * showNoCounters and disablePaymentItem depend on.
	 */
	private static ArrayList<ItemGrid> getFullMenuItems() { return new ArrayList<ItemGrid>() {{
		add(new ItemGrid(9, "Личные данные", R.drawable.ic_app_user, true));
		add(new ItemGrid(1, "Движения по счёту", R.drawable.ic_app_movement_account, true));
		add(new ItemGrid(2, "Счётчик", R.drawable.ic_app_counter, true));
		add(new ItemGrid(3, "Оплатить", R.drawable.ic_app_pay, true));
		add(new ItemGrid(4, "Счета и платежи", R.drawable.ic_app_payment, true));
		add(new ItemGrid(5, "Оповещения и сообщения", R.drawable.ic_app_notification, true));
		add(new ItemGrid(6, "Справочная информация", R.drawable.ic_app_info, true));
		add(new ItemGrid(7, "Письма и заявки", R.drawable.ic_app_communication, true));
		add(new ItemGrid(8, "Новости компании", R.drawable.ic_app_news, true));
	}};}

	/**
	 * Same as the full list, except the pay tile (id 3) starts disabled.
	 */
	private static ArrayList<ItemGrid> getLimitedMenuItems () { return new ArrayList<ItemGrid>() {{
		add(new ItemGrid(9, "Личные данные", R.drawable.ic_app_user, true));
		add(new ItemGrid(1, "Движения по счёту", R.drawable.ic_app_movement_account, true));
		add(new ItemGrid(2, "Счётчик", R.drawable.ic_app_counter, true));
		add(new ItemGrid(3, "Оплатить", R.drawable.ic_app_pay, false));
		add(new ItemGrid(4, "Счета и платежи", R.drawable.ic_app_payment, true));
		add(new ItemGrid(5, "Оповещения и сообщения", R.drawable.ic_app_notification, true));
		add(new ItemGrid(6, "Справочная информация", R.drawable.ic_app_info, true));
		add(new ItemGrid(7, "Письма и заявки", R.drawable.ic_app_communication, true));
		add(new ItemGrid(8, "Новости компании", R.drawable.ic_app_news, true));
	}};}

	/**
	 * Index 0 here is id 0, which openSection maps to the login screen instead of account details.
	 * Only ids 0, 6 and 8 start enabled.
	 */
	private static ArrayList<ItemGrid> getGuestMenuItems() {return new ArrayList<ItemGrid>() {{
		add(new ItemGrid(0, "Авторизация", R.drawable.ic_app_user, true));
		add(new ItemGrid(1, "Движения по счёту", R.drawable.ic_app_movement_account, false));
		add(new ItemGrid(2, "Счётчик", R.drawable.ic_app_counter, false));
		add(new ItemGrid(3, "Оплатить", R.drawable.ic_app_pay, false));
		add(new ItemGrid(4, "Счета и платежи", R.drawable.ic_app_payment, false));
		add(new ItemGrid(5, "Оповещения и сообщения", R.drawable.ic_app_notification, false));
		add(new ItemGrid(6, "Справочная информация", R.drawable.ic_app_info, true));
		add(new ItemGrid(7, "Письма и заявки", R.drawable.ic_app_communication, false));
		add(new ItemGrid(8, "Новости компании", R.drawable.ic_app_news, true));
	}};}

	private void initViews() {
		hideHomeButton();
		showToolbarImage(activity);

		//hide the bottom image on small screens
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Uses raw pixel height, not dp: a 1280-pixel-tall screen hides the image, while a
		// 1920-pixel one keeps it.
		if (metrics.heightPixels < 1500) bottom_image.setVisibility(View.GONE);

		//SwipeRefreshLayout
		swipeContainer_recycler.setOnRefreshListener(() -> presenter.loadHome(fromAuthentication));
		// Swipe refresh runs the same loadHome call as onResume. The spinner is stopped by
		// stopRefreshing or by the delayed task in onResume.
		swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
				R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);

		//loyalty club
		loyaltyView.setOnClickListener(view -> openClubFragment());
	}

	/**
	 * The promo is requested only while the agreement has not been read. The user refresh is
	 * requested every time, with a null argument.
	 */
	private void loadData() {
		if (!presenter.isAgreementRead()) {
			presenter.loadPromo();
        }
		presenter.onUserUpdated(null);
    }

	/**
	 * Kept as a field so onCreate can attach the same listener to a dialog restored after
	 * recreation. Its only action is to finish the activity.
	 */
	final NoConnectionDialog.NoConnectionListener noConnectionListener = dialog -> activity.finish();

	private void showNoConnectionDialog() {
		NoConnectionDialog noConnectionDialog = NoConnectionDialog.newInstance();
		noConnectionDialog.setListener(noConnectionListener);
		noConnectionDialog.show(getFragmentManager(), "NoConnectionDialogFragment");
	}

	//from dialog
	final ExitAgreementDialog.ExitConfirmListener exitDialogListener = dialog -> activity.finish();

	/**
	 * Same transaction pattern as openSection, but the club screen is added under a tag of its
	 * own.
	 */
	private void openClubFragment() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ClubFragment clubFragment = new ClubFragment();
		ft.replace(R.id.main_content_frame, clubFragment, "tag_account_stock_fragment");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack((String) null);
		ft.commit();
	}

	private void showExitDialog() {
		ExitAgreementDialog exitAgreementDialog = ExitAgreementDialog.newInstance();
		exitAgreementDialog.setListener(exitDialogListener);
		exitAgreementDialog.show(getFragmentManager(), "ExitDialogFragment");
	}

	/**
	 * Ids 0 to 9 each map to one section and tag. Any other id returns before commit, so the begun
	 * transaction shows nothing. For example, id 5 replaces this fragment with the notification
	 * list, and Back returns here.
	 */
	private void openSection(int id) {
		FragmentManager fM = getFragmentManager();
		FragmentTransaction ft = fM.beginTransaction();
		BaseFragment f;
		String tag;
		switch (id){
            case 0: f = new LoginMainFragment(); tag = "tag_login_main_fragment"; break;
			case 1: f = new MovementMainFragment(); tag = "tag_movement_main_fragment"; break;
			case 2: f = new CounterMainFragment(); tag = "tag_counter_main_fragment"; break;
			case 3: f = new PayMainFragment(); tag = "tag_pay_main_fragment"; break;
			case 4: f = new PaymentMainFragment(); tag = "tag_payment_main_fragment"; break;
			case 5: f = new NotificationMainFragment(); tag = "tag_notification_main_fragment"; break;
			case 6: f = new ReferenceInfoFragment(); tag = "tag_reference_info_fragment"; break;
			case 7: f = new CommunicationsFragment(); tag = "tag_communications_fragment"; break;
			case 8: f = new NewsMainFragment(); tag = "tag_news_main_fragment"; break;
			case 9: f = new AccountMainFragment(); tag = "tag_account_main_fragment"; break;
			default: return;
		}

		// The section replaces this fragment and is put on the back stack, so Back returns to the
		// main menu.
		ft.replace(R.id.main_content_frame, f, tag);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack((String) null);
		ft.commit();
	}

	@Override
	protected void setupToolbar() {
		// Changes the activity's shared toolbar, giving it the card background color and hiding
		// its shadow.
		Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
		toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cardBackgroundColor));
		View shadow = requireActivity().findViewById(R.id.toolbarShadow);
		shadow.setVisibility(View.GONE);
	}

	/**
	 * Relies on index 3 being the pay tile in every list. Disabling it routes taps to the version
	 * message on older systems. It requires gridAdapter to be set already, which setState does
	 * before calling this.
	 */
	public void disablePaymentItem() {
		if(gridItems == null) return;
		ItemGrid payItem = gridItems.get(3);
		if (payItem == null) return;
		payItem.setStatus(false);
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //without this onPrepareOptionsMenu(Menu menu) won't be called
		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.fragment_main, container, false);
		ButterKnife.bind(this, view);
		initViews();

		Bundle args = getArguments();
		if(args != null){
			fromAuthentication = args.getBoolean("bundle_flag_authentication");
        }

		text_address.setOnClickListener(accountClickListener);
		text_account.setOnClickListener(accountClickListener);
        return view;
    }

	@Override
	public void showBalance(float amount) {
		// The absolute value is always shown, and the sign picks the label and color. For example,
		// -150.5 shows 150.5 as prepayment in the success color, 200 shows as to-pay in the error
		// color, and 0 shows as balance in the success color.
		text_amount.setText(getString(R.string.account_info_amount, String.valueOf(Math.abs(amount))));
		int color;
		if (amount < 0) {
			text_amount_type.setText(R.string.account_info_prepayment);
			color = color_Green;
		} else if (amount != 0) {
			text_amount_type.setText(R.string.account_info_to_pay);
			color = color_error;
		} else {
			text_amount_type.setText(R.string.account_info_balance);
			color = color_Green;
		}
		text_amount.setTextColor(color);
	}

	@Override
	public void showNotification(Notification notification) {
		// Opens the notification detail with a second argument of 0 and the same
		// replace-and-back-stack pattern as the sections.
		FragmentManager fM = getFragmentManager();
		FragmentTransaction ft = fM.beginTransaction();
		ft.replace(R.id.main_content_frame,
				NotificationDetailFragment.newInstance(notification, 0), "tag_notification_detail_fragment");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		//adding to backstack for returning on back pressed
		ft.addToBackStack((String) null);
		ft.commit();

	}

	@Override
	public void showDeliveryDetails(User item) {
		presenter.changeAccount(item);
	}

	@Override
	public void showKvitRefuseMessage(String title, String subtitle) {
		// Only agreeing acts, by asking the presenter to change the delivery type to 1.
		// Disagreeing just closes the dialog.
		BannerKvitDialog.create(activity,title).setListener(new BannerKvitDialog.BannerKvitListener() {
			@Override
			public void onDisagree() {
			}

			@Override
			public void onAgree() {
				presenter.updateDeliveryType(1);
			}
		});
	}

	@Override
	public void showResult(boolean show, String memorandumUrl) {
		// Looks the view up in the activity layout, not in this fragment's view. It stays
		// INVISIBLE, keeping its space, unless the fragment is visible and show is true. The click
		// listener is set in both cases.
		ImageView imgMemorandum = requireActivity().findViewById(R.id.memorandum);
		imgMemorandum.setVisibility(isVisible() && show ? View.VISIBLE : View.INVISIBLE);
		imgMemorandum.setOnClickListener(v -> openMemorandum(memorandumUrl));
	}

	@Override
	public void setState(int user){
        // A new three-column grid layout manager is set on every call. State 0 is the full menu,
        // state 1 is the guest menu with the account card hidden, and state 2 is the menu without
        // payment. Any other value replaces the layout manager but keeps the current list, adapter
        // and authorization flag.
        recyclerMenu.setLayoutManager(new GridLayoutManager(activity, 3));
 		switch (user){
			//logged-in user
            case 0:
                text_address.setVisibility(View.VISIBLE);
                text_amount.setVisibility(View.VISIBLE);
				gridItems = getFullMenuItems();
				gridAdapter = new MainMenuAdapter(activity, gridItems, 3, gridItemClickListener);
			    // Below API 19 the pay tile of the full list is disabled before the adapter is
			    // attached.
			    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) disablePaymentItem();
				recyclerMenu.setAdapter(gridAdapter);
                isAuthorized = true;
                break;
            //guest
            case 1:
                account_info.setVisibility(View.GONE);
                gridItems = getGuestMenuItems();
                gridAdapter = new MainMenuAdapter(activity, gridItems, 3, gridItemClickListener);
                recyclerMenu.setAdapter(gridAdapter);
                isAuthorized = false;
				break;
			//user without the payment section
			case 2:
                text_address.setVisibility(View.VISIBLE);
                text_amount.setVisibility(View.VISIBLE);
				gridItems = getLimitedMenuItems();
				gridAdapter = new MainMenuAdapter(activity, gridItems, 3, gridItemClickListener);
                recyclerMenu.setAdapter(gridAdapter);
                isAuthorized = true;
                break;
        }
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Called because onCreateView sets has-options-menu. The home entry is hidden and the
		// settings entry shown while this screen is current.
		menu.findItem(R.id.menu_home).setVisible(false);
        menu.findItem(R.id.menu_settings).setVisible(true);
	}

	@Override
	public void showDeliveryAddress(String address, String accnum) {
		text_address.setText(address);
		text_account.setText(accnum);
	}

	@Override
	public void setChecked(boolean flag) {
		// The flag is ignored. Any check change triggers a home reload with the stored
		// authentication flag.
		presenter.loadHome(fromAuthentication);
	}

	@Override
	public void stopRefreshing() {
		swipeContainer_recycler.setRefreshing(false);
	}

	@Override
	public void showIcon(int level) {
		loyaltyView.setVisibility(View.VISIBLE);
		// Two fresh drawables are fetched and shared across the three stars. Level 2 fills the
		// first two stars and leaves the third hollow, and level 0 or below leaves all three
		// hollow.
		Drawable starFill = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_fill);
		Drawable starHollow = ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_hollow);
		loyaltyLevel1.setImageDrawable(level > 0 ? starFill : starHollow);
		loyaltyLevel2.setImageDrawable(level > 1 ? starFill : starHollow);
		loyaltyLevel3.setImageDrawable(level > 2 ? starFill : starHollow);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		activity = getActivity();
		// The presenter must be injected and attached before the restore handling and the token
		// send below use it.
		getComponent().inject(this);
		presenter.attachView(this);
		super.onCreate(savedInstanceState);

		// Dialogs restored by the fragment manager are found by the tags they were shown with, and
		// get their listeners set again. The code here sets listeners only when it creates a
		// dialog.
		if (savedInstanceState != null) {
			Fragment exitFragment = getFragmentManager().findFragmentByTag("ExitDialogFragment");
			if (exitFragment != null) {
				ExitAgreementDialog exitDialog = (ExitAgreementDialog) exitFragment;
				exitDialog.setListener(exitDialogListener);
			}
			Fragment noconnectionFragment = getFragmentManager().findFragmentByTag("NoConnectionDialogFragment");
			if (noconnectionFragment != null) {
				NoConnectionDialog noConnectionDialog = (NoConnectionDialog) noconnectionFragment;
				noConnectionDialog.setListener(noConnectionListener);
			}
		}
		presenter.sendFirebaseToken();
	}

	@Override
	public void showUnreadCount(int count) {
		// The launcher badge is updated first, even when the grid is not built yet.
		ShortcutBadger.applyCount(requireContext(), count);
		if(gridItems == null){
            return;
        }
        ItemGrid notifyItem = null;
        // If more than one tile had id 5, the last one would be used.
        for(ItemGrid i:gridItems){
            if(i.getId() == 5) notifyItem = i;
        }
        if(notifyItem == null) return;
        // Only a positive count is written to the tile. A count of 0 leaves the tile's previous
        // count in place.
        if (count > 0) {
            notifyItem.setCountNotification(count);
            gridAdapter.notifyDataSetChanged();
        }
	}

    @Override
    public void onNotificationsLoaded() {
       Bundle args = getArguments();
       // A code of 0 counts as absent, so the login section (id 0) cannot be opened this way. A
       // code of 5, for example, opens the notification list after the first load.
       if(args != null && args.getInt("bundle_fragment_code") != 0){
           openSection(args.getInt("bundle_fragment_code"));
           // Used once, as the push's other extras are: later loads do not open it again
           args.remove("bundle_fragment_code");
       }
    }

	@Override
	public void showDate(String product) {
		// Opens the counter-send screen for the given product, using the same
		// replace-and-back-stack pattern.
		FragmentManager fM = getFragmentManager();
		FragmentTransaction ft = fM.beginTransaction();
		ft.replace(R.id.main_content_frame,
				CounterSendFragment.newInstance(product), "tag_counter_send_fragment");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		//adding to backstack for returning on back pressed
		ft.addToBackStack((String) null);
		ft.commit();
	}

	@Override
	public void showBody(String agreement) {
		// Agreeing marks the agreement read. Disagreeing shows the exit dialog only while it is
		// still unread, and confirming that dialog finishes the activity.
		AgreementDialog.create(activity, agreement).setListener(new AgreementDialog.AgreementListener() {
			@Override
			public void onDisagree() {
				if (!presenter.isAgreementRead()) {
					showExitDialog();
				}
			}

			@Override
			public void onAgree() {
				presenter.setAgreementRead(true);
			}
		});
	}

	@Override
	public void showNoCounters() {
		// Relies on index 2 being the counter tile. Afterwards, an authorized user tapping it gets
		// the no-counters message.
		if(gridItems == null) return;
		ItemGrid counterItem = gridItems.get(2);
		if(counterItem == null) return;
		counterItem.setStatus(false);
		gridAdapter.notifyDataSetChanged();
	}

	// Nothing on this screen pairs with these two
	@Override
	public void showProgress2() {
	}

	@Override
	public void hideProgress2() {
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Detaches after the superclass teardown, pairing with the attach in onCreate.
		presenter.detachView();
	}

	@Override
	public void onPause(){
		// Cleared before the superclass pause, pairing with the registration in onResume, so the
		// application never holds this fragment while it is paused.
		NovatekApplication.setConnectivityListener(null);
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		// Update check and home reload run on every resume, before the connectivity listener is
		// registered.
		presenter.checkUpdates();
		presenter.loadHome(fromAuthentication);
		NovatekApplication.setConnectivityListener(this);
		// Re-enables refresh in case the fragment was paused while the account dialog had it
		// disabled.
		swipeContainer_recycler.setEnabled(true);

		final Handler handler = new Handler();
		// Calls the base-class check with the activity, not the isAuthorized field. When it
		// passes, the refresh spinner is stopped and loadData runs 100 ms later on this thread's
		// looper. Otherwise the no-connection dialog is shown, and its listener finishes the
		// activity.
		if (isAuthorized(getActivity())) {
			handler.postDelayed(() -> {
				swipeContainer_recycler.setRefreshing(false);
				loadData();
			}, 100);
		} else {
			showNoConnectionDialog();
		}
	}

	public void openMemorandum(String memorandumUrl) {
		// Opens the URL from showResult with whatever activity handles a view intent for it.
		Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(memorandumUrl));
		startActivity(mIntent);
	}

	@Override
	public void onReload() {
		// The reload callback finishes the whole host activity instead of refreshing in place.
		activity.finish();
	}
}
