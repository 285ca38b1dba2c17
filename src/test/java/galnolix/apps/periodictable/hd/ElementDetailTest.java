/*
 * Robolectric tests of the ElementDetail screen, opened by an intent with "number" and "type"
 * extras as the tables send it. They check the action bar header and which property rows and
 * groups are shown or hidden, for an element with many facts (iron) and one with few (oganesson).
 * They also check the electron shell diagram's children and animation, and that Up finishes the
 * activity.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static galnolix.apps.periodictable.hd.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElementDetailTest {

	/**
	 * Runs no lifecycle step, so a test can move two activities through their steps in its own
	 * order.
	 */
	static ActivityController<ElementDetail> build(int number, int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElementDetail.class);
		intent.putExtra("number", number);
		intent.putExtra("type", type);
		return Robolectric.buildActivity(ElementDetail.class, intent);
	}

	static ElementDetail open(int number, int type) {
		// setup() takes the activity through create, start, resume and visible; idle() then runs
		// anything those steps posted.
		ElementDetail detail = build(number, type).setup().get();
		idle();
		return detail;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int visibility(ElementDetail detail, int id) {
		return detail.findViewById(id).getVisibility();
	}

	static int rightMargin(View v) {
		return ((LinearLayout.LayoutParams) v.getLayoutParams()).rightMargin;
	}

	@Test
	public void ironShowsItsHeaderAndRows() {
		ElementDetail detail = open(26, 5);
		View header = detail.getActionBar().getCustomView();
		assertEquals("Iron (Fe)", text(header, R.id.tvElementFullName));
		assertEquals("Transition metals", text(header, R.id.tvElementType));
		assertEquals("26", text(header, R.id.tvAtomicNumber));
		assertEquals("8", text(header, R.id.tvGroup));
		assertEquals("4", text(header, R.id.tvPeriod));
		assertEquals("d", text(header, R.id.tvBlock));
		assertEquals("7439-89-6", text(header, R.id.tvCasNumber));

		View page = detail.findViewById(R.id.llTopProperties);
		assertEquals("Electrons per shell: K2 L8 M14 N2", text(page, R.id.tvElectronsPerShell));
		assertEquals("Discovery year: 5000 BC", text(page, R.id.tvDiscoveryYear));
		assertEquals("Melting point: 1808 K", text(page, R.id.tvMeltingPoint));
		// The configuration is styled text: the string reads plainly and each electron count is a
		// superscript span. Iron has seven orbitals (1s2 2s2 2p6 3s2 3p6 3d6 4s2), so seven spans,
		// and the sixth, index 5, covers the "6" of 3d6.
		Spanned configuration = (Spanned) ((TextView) detail.findViewById(R.id.tvElectronConfiguration)).getText();
		assertEquals("Electron configuration: 1s2 2s2 2p6 3s2 3p6 3d6 4s2", configuration.toString());
		SuperscriptSpan[] sups = configuration.getSpans(0, configuration.length(), SuperscriptSpan.class);
		assertEquals(7, sups.length);
		assertEquals("6", configuration.subSequence(configuration.getSpanStart(sups[5]), configuration.getSpanEnd(sups[5])).toString());

		// Iron lacks these optional facts, so their views are gone while the thermodynamic group
		// stays.
		assertEquals(View.GONE, visibility(detail, R.id.tvEnglishName));
		assertEquals(View.GONE, visibility(detail, R.id.tvLatinName));
		assertEquals(View.GONE, visibility(detail, R.id.tvOxidationStates));
		assertEquals(View.VISIBLE, visibility(detail, R.id.llThermodynamicProperties));
		assertEquals(View.GONE, visibility(detail, R.id.llMaterialProperties));
		// Three groups stay in the top row and keep their margins; the reactivity group is left
		// alone in the bottom row and loses them.
		assertTrue(rightMargin(detail.findViewById(R.id.llOverview)) > 0);
		assertEquals(View.VISIBLE, visibility(detail, R.id.llReactivity));
		assertEquals(View.GONE, visibility(detail, R.id.llNuclearProperties));
		assertEquals(0, rightMargin(detail.findViewById(R.id.llReactivity)));
		assertEquals(View.VISIBLE, visibility(detail, R.id.llBottomProperties));
	}

	@Test
	public void anElementWithoutOptionalFactsHidesTheirGroupsAndRow() {
		// Element 118 with type 1 lacks an electron configuration and the optional groups. The top
		// row still stands with the overview's margin, and the bottom row is gone once its groups
		// are.
		ElementDetail detail = open(118, 1);
		assertEquals("Oganesson (Og)", text(detail.getActionBar().getCustomView(), R.id.tvElementFullName));
		assertEquals(View.GONE, visibility(detail, R.id.tvElectronConfiguration));
		assertEquals(View.VISIBLE, visibility(detail, R.id.tvElectronsPerShell));
		assertEquals(View.GONE, visibility(detail, R.id.llThermodynamicProperties));
		assertEquals(View.VISIBLE, visibility(detail, R.id.llTopProperties));
		assertTrue(rightMargin(detail.findViewById(R.id.llOverview)) > 0);
		assertEquals(View.GONE, visibility(detail, R.id.llReactivity));
		assertEquals(View.GONE, visibility(detail, R.id.llBottomProperties));
	}

	@Test
	public void theAtomDiagramHasOneRingPerShell() {
		AtomSystem atom = (AtomSystem) open(26, 5).findViewById(R.id.asElectronShell);
		assertEquals(View.VISIBLE, atom.getVisibility());
		// Iron's four shells (K2 L8 M14 N2) give five children, and in the next test oxygen's two
		// shells give three, so the count is shells plus one. Without the bundle the first ring
		// has no animation.
		assertEquals(5, atom.getChildCount());
		assertNull(atom.atoms[1].getAnimation());
	}

	@Test
	public void twoDiagramsMadeBeforeEitherIsLaidOutBothGetTheirRings() {
		// Both activities are created before either is started, so each diagram exists before any
		// is laid out and must still get its rings.
		ActivityController<ElementDetail> iron = build(26, 5).create();
		ActivityController<ElementDetail> oxygen = build(8, 0).create();
		iron.start().resume().visible();
		oxygen.start().resume().visible();
		idle();
		assertEquals(5, ((AtomSystem) iron.get().findViewById(R.id.asElectronShell)).getChildCount());
		assertEquals(3, ((AtomSystem) oxygen.get().findViewById(R.id.asElectronShell)).getChildCount());
	}

	@Test
	public void theRingsTurnWithTheExtraBundle() throws Exception {
		// The bundle flag must be stored before the screen opens. The animations may appear only
		// after posted work runs, so the loop drains the looper every 20 ms for at most 100
		// rounds, about two seconds.
		prefs().edit().putBoolean("IS_EXTRA_BUNDLE", true).commit();
		AtomSystem atom = (AtomSystem) open(26, 5).findViewById(R.id.asElectronShell);
		for (int i = 0; i < 100 && atom.atoms[1].getAnimation() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(atom.atoms[1].getAnimation() instanceof RotateAnimation);
		assertTrue(atom.atoms[4].getAnimation() instanceof RotateAnimation);
	}

	@Test
	public void upClosesTheScreen() {
		ElementDetail detail = open(26, 5);
		// A click on the home item stands for Up and must finish the activity.
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());
	}
}
