/*
 * Main screen. A two-entry list in the action bar switches the container between a table fragment
 * and a solubility chart. Shared preferences under PREFS_PT hold the table style, whether the
 * extra bundle is owned and whether the promo dialog should appear. onCreate must set prefs before
 * any navigation or menu callback reads them, and it starts the billing helper whose purchase flow
 * gates the search screen. Selecting an entry replaces the fragment and invalidates the menu, so
 * onPrepareOptionsMenu shows or hides the items that apply only to the table.
 */
package galnolix.apps.periodictable.hd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.Toast;
import galnolix.apps.periodictable.hd.billing.BillingHelper;
import galnolix.apps.periodictable.hd.billing.LicenseKeys;
import galnolix.apps.periodictable.hd.billing.PurchaseListener;
import galnolix.apps.periodictable.hd.billing.SetupListener;

public class PeriodicTable extends ActionBarActivity implements ActionBar.OnNavigationListener
{

	public SharedPreferences				prefs	= null;

	SetupListener							setupListener	= new InventoryQueryListener(this);
	BillingHelper							billing;
	public PurchaseListener					purchaseListener	= new PurchaseFinishedListener(this);

	/**
	 * Swaps in the table style given by targetModeTable: 0 picks the classic fragment and any
	 * other value picks the alternate one. A null argument throws on unboxing.
	 */
	public void showTableView(Integer targetModeTable)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment = null;
		if (targetModeTable == 0)
		{
			fragment = ClassicTableFragment.newInstance();
		}
		else
		{
			fragment = PeriodicTableFragment.newInstance();
		}
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		transaction.replace(R.id.container, fragment);
		transaction.commit();
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId)
	{
		// When the given tab is selected, show the tab contents in the
		// container view.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment fragment = null;
		switch (itemPosition)
		{
			case 0:
				// Position 0 is the table, and its style comes from MODE_TABLE, which defaults to
				// 0, the classic layout.
				if (prefs.getInt("MODE_TABLE", 0) == 0)
				{
					fragment = ClassicTableFragment.newInstance();
				}
				else
				{
					fragment = PeriodicTableFragment.newInstance();
				}
				break;
			case 1:
				fragment = SolubilityFragment.newInstance();
				break;
		}
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		transaction.replace(R.id.container, fragment);
		transaction.commit();
		// Menu item visibility depends on the selected entry, so the menu is rebuilt after each
		// switch.
		supportInvalidateOptionsMenu();
		return true;
	}

	public void launchPurchase()
	{
		// If billing is null, or if the launch throws, the user sees the same toast instead of a
		// purchase flow.
		if (billing != null)
		{
			try
			{
				// Buys the item extrabundle. The outcome reaches purchaseListener because
				// onActivityResult forwards results to the helper.
				billing.launchPurchaseFlow(this, "extrabundle", 10001, purchaseListener, "");
				supportInvalidateOptionsMenu();
			}
			catch (Exception e)
			{
				Toast.makeText(this, R.string.gplay_not_last, Toast.LENGTH_LONG).show();
				Log.e("PT", "IAP is being absent");
			}

		}
		else
		{
			Toast.makeText(this, R.string.gplay_not_last, Toast.LENGTH_LONG).show();
		}

	}

	public void openPromoApp()
	{
		// The flag is cleared before leaving for the store, so later onCreate calls do not show
		// the promo again.
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("IS_SHOW_PROMO_OUR", false);
		editor.commit();
		Intent ourIntent = new Intent(Intent.ACTION_VIEW);
		ourIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=galnolix.apps.eiv")); //$NON-NLS-1$
		startActivity(ourIntent);
	}

	/**
	 * Called once the extra bundle is stored as bought: the current navigation entry is shown again,
	 * so its reminder hides, and the menu is refreshed.
	 */
	public void onExtraBundlePurchased()
	{
		onNavigationItemSelected(getSupportActionBar().getSelectedNavigationIndex(), 0);
	}

	public void dismissPromo()
	{
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("IS_SHOW_PROMO_OUR", false);
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Pass on the activity result to the helper for handling
		if (billing != null)
			if (!billing.handleActivityResult(requestCode, resultCode, data))
			{
				// not handled, so handle it ourselves (here's where you'd
				// perform any handling of activity results not related to in-app
				// billing...
				super.onActivityResult(requestCode, resultCode, data);
			}
			else
			{
				Log.d("PT", "onActivityResult handled by IABUtil.");
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Loaded first, because the navigation and menu callbacks set up below read prefs.
		prefs = getSharedPreferences("PREFS_PT", Context.MODE_PRIVATE);

		String base64EncodedPublicKey = LicenseKeys.getPublicKey();

		billing = new BillingHelper(this, base64EncodedPublicKey);

		if (billing != null)
		{
			try
			{
				// Setup reports through BillingSetupListener. If it throws, the error is logged,
				// the screen still builds and billing stays assigned.
				billing.startSetup(new BillingSetupListener(this));
			}
			catch (Exception e)
			{
				Log.e("PT", "In-app Billing is not installed"); //$NON-NLS-1$
			}
		}

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		// list navigation mode
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		// The entry order here defines positions 0 and 1, which onNavigationItemSelected,
		// onPrepareOptionsMenu and the saved state all rely on.
		final SpinnerAdapter mSpinnerAdapter = new ArrayAdapter<String>(actionBar.getThemedContext(), android.R.layout.simple_spinner_dropdown_item, android.R.id.text1,
				new String[]
				{ getString(R.string.app_name), getString(R.string.solubility_chart) });
		actionBar.setListNavigationCallbacks(mSpinnerAdapter, this);

		// Defaults to true, so a fresh install shows the promo until it is opened or dismissed. A
		// promo restored with the saved state is already shown.
		if (prefs.getBoolean("IS_SHOW_PROMO_OUR", true) && getSupportFragmentManager().findFragmentByTag("promo_dialog") == null)
		{
			final PromoDialog dlg = PromoDialog.newInstance(R.string.our_new_application);
			dlg.show(getSupportFragmentManager(), "promo_dialog");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (billing != null)
		{
			// Disposing the helper and nulling the field make later launchPurchase and
			// onActivityResult calls take their no-billing paths.
			billing.dispose();
			billing = null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.mnuSearch:
				// Search opens only once IS_EXTRA_BUNDLE is true; otherwise the tap starts the
				// purchase.
				if (prefs.getBoolean("IS_EXTRA_BUNDLE", false))
				{
					startActivity(new Intent(this, SearchElementsActivity.class));
				}
				else
				{
					launchPurchase();
				}
				return true;
			case R.id.mnuViewMode:
				ViewModeDialog dialog = new ViewModeDialog();
				dialog.show(getSupportFragmentManager(), "choose_table_view_dialog");
				return true;
			case R.id.mnuRateApp:
				try
				{
					// If no app can open the store link, returning false reports the item as
					// unhandled instead of letting the exception escape.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=galnolix.apps.periodictable.hd")); //$NON-NLS-1$
					startActivity(intent);

				}
				catch (ActivityNotFoundException anfe)
				{
					return false;
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu)
	{
		final MenuItem mnuRateApp = menu.findItem(R.id.mnuRateApp);
		final MenuItem mnuViewMode = menu.findItem(R.id.mnuViewMode);
		final MenuItem mnuSearch = menu.findItem(R.id.mnuSearch);
		// For some menu items, we set visible only in particular tab
		switch (getSupportActionBar().getSelectedNavigationIndex())
		{
			case 0:
				mnuViewMode.setVisible(true);
				mnuSearch.setVisible(true);
				break;
			case 1:
				mnuViewMode.setVisible(false);
				mnuSearch.setVisible(false);
				break;
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onRestoreInstanceState(final Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// Restore the previously serialized current tab position.
		if (savedInstanceState.containsKey("selected_navigation_item"))
		{
			getSupportActionBar().setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Serialize the current tab position.
		outState.putInt("selected_navigation_item", getSupportActionBar().getSelectedNavigationIndex());
	}
}
