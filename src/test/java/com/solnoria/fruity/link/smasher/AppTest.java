/*
 * Robolectric tests that check the packaged app against its own resources: manifest entries,
 * generated R constants, layout view trees and the AdsAttrs styleable. Every test reads resources
 * through the shared application field, so the tests need no order among themselves.
 */
package com.solnoria.fruity.link.smasher;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Robolectric supplies this application before each test, and every check resolves resources
	 * through it.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void appStartsWithItsManifest() throws Exception {
		ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
		assertEquals(R.string.app_name, info.labelRes);
		assertEquals(R.drawable.app_icon, info.icon);
		assertEquals(R.drawable.app_banner, info.banner);
		assertEquals(R.style.UnityThemeSelector, info.theme);
		// The manifest meta-data must carry the same number as the integer resource, not just any
		// value.
		assertEquals(app.getResources().getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
	}

	@Test
	public void everyConstantNamesItsResource() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			// R.styleable holds int arrays and index positions rather than resource ids, so getInt
			// would fail or give meaningless ids.
			if (type == R.styleable.class) continue;
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				// Resource entry names may contain dots while Java field names use underscores.
				// For example, an entry named Theme.Foo with type style becomes "style/Theme_Foo",
				// matching the field R.style.Theme_Foo.
				assertEquals(type.getSimpleName() + "/" + f.getName(), app.getResources().getResourceTypeName(id) + "/" + app.getResources().getResourceEntryName(id).replace('.', '_'));
			}
		}
	}

	@Test
	public void layoutsHoldTheirViews() {
		LayoutInflater inflater = LayoutInflater.from(app);
		assertNotNull(inflater.inflate(R.layout.unityads_view_video_paused, null));
		assertNotNull(inflater.inflate(R.layout.unityads_button_pause, null).findViewById(R.id.unityAdsPauseButton));
		View play = inflater.inflate(R.layout.unityads_view_video_play, null);
		assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
		for (int id : new int[] {R.id.unityAdsVideoSkipText, R.id.unityAdsVideoBufferingText, R.id.unityAdsVideoCountDown, R.id.unityAdsVideoTimeLeftPrefix, R.id.unityAdsVideoTimeLeftText, R.id.unityAdsVideoTimeLeftSuffix})
			assertNotNull(play.findViewById(id));
		// The toggle is checked twice: once inflated on its own and once inside the play layout.
		for (View toggle : new View[] {inflater.inflate(R.layout.unityads_button_audio_toggle, null), play.findViewById(R.id.unityAdsAudioToggleView)}) {
			assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerWaves));
			assertNotNull(toggle.findViewById(R.id.unityAdsMuteButtonSpeakerX));
		}
	}

	@Test
	public void adViewReadsItsAttributes() {
		TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit").addAttribute(R.attr.adSize, "BANNER").build(), R.styleable.AdsAttrs);
		// The index constants are positions within the AdsAttrs array, so each resolves to the
		// attribute set above.
		assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
		assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
	}
}
