/*
 * Builds RCTWebView views through the host's view manager and checks the web chrome client they
 * carry: mixed content is refused, location prompts ask through a dialog, and file inputs open
 * ImgSelActivity for result with request code 2000. Each result is fed back with receiveResult,
 * and the tests check what reaches the page's ValueCallback and that MyActivity's static upload
 * callbacks are null afterwards. The openFileChooser forms used below Android 5 are reached by
 * reflection.
 */
package com.dorlatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlatec.myMain.MyActivity;
import com.facebook.react.uimanager.ThemedReactContext;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The host's RCTWebView: the location prompt and the image chooser of file inputs. */
public class WebViewTest extends AppTest {

    private WebView view() {
        // Each call builds a new view, so tests that need one client keep it in a local.
        return (WebView) host.createViewManager("RCTWebView").createView(new ThemedReactContext(reactContext, activity));
    }

    private WebChromeClient client() {
        return shadowOf(view()).getWebChromeClient();
    }

    private IntentForResult chooser() {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result handed back later must carry this request code.
        assertEquals(2000, started.requestCode);
        assertEquals(ImgSelActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static WebChromeClient.FileChooserParams images() {
        // Params of an input taking several images; createIntent gives null here, so the chooser
        // seen is the one the client builds.
        return new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN_MULTIPLE;
            }

            public String[] getAcceptTypes() {
                return new String[] {"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
    }

    /**
     * Clicks the first view whose text or content description contains the text; throws
     * IndexOutOfBoundsException when none matches.
     */
    private static void click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
    }

    /** What a web view below Android 5 calls: one of the client's openFileChooser forms. */
    private static void openFileChooser(WebChromeClient client, Object... args) throws Exception {
        // The forms take a ValueCallback, then zero to two Strings, so the types follow the
        // argument count: one argument looks up (ValueCallback), three look up (ValueCallback,
        // String, String).
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        types[0] = ValueCallback.class;
        // getMethod finds only public methods, inherited ones included.
        Method form = client.getClass().getMethod("openFileChooser", types);
        form.setAccessible(true);
        form.invoke(client, args);
    }

    @Test
    public void keepsInsecureContentOutOfSecurePages() {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view().getSettings().getMixedContentMode());
    }

    @Test
    public void asksBeforeSharingTheLocation() {
        WebChromeClient client = client();
        List<Boolean> answers = new ArrayList<>();
        // 0 means no button: the dialog is cancelled instead.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, 0}) {
            client.onGeolocationPermissionsShowPrompt("https://maps.test", (origin, allow, retain) -> answers.add(allow));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (button == 0) {
                dialog.cancel();
            } else {
                dialog.getButton(button).performClick();
            }
            idle();
        }
        // Once paused, the prompt is answered false at once, with no click, giving the fourth
        // answer.
        controller.pause();
        client.onGeolocationPermissionsShowPrompt("https://maps.test", (origin, allow, retain) -> answers.add(allow));
        assertEquals(Arrays.asList(true, false, false, false), answers);
    }

    @Test
    public void picksImagesForAFileInput() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // notes.txt holds PNG bytes too but is not clicked, so only the two picked files come
        // back.
        for (String name : new String[] {"a.png", "b.png", "notes.txt"}) {
            Files.copy(new File("src/main/res/mipmap/ic_launcher.png").toPath(), new File(pictures, name).toPath());
        }
        List<Uri[]> page = new ArrayList<>();
        client().onShowFileChooser(null, page::add, images());
        IntentForResult started = chooser();
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, started.intent).setup().get();
        click(picker, "a.png");
        click(picker, "b.png");
        // The picker's confirm button, found by its label.
        click(picker, "确定");
        // Hands the picker's result back to the host activity, as Android does when the picker
        // finishes.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(Arrays.asList(Uri.fromFile(new File(pictures, "a.png")), Uri.fromFile(new File(pictures, "b.png"))),
                Arrays.asList(page.get(0)));
        assertNull(MyActivity.uploadMessageAboveL);
    }

    @Test
    public void cancelledOrEmptyPicksGiveNoFile() throws Exception {
        List<Uri[]> page = new ArrayList<>();
        client().onShowFileChooser(null, page::add, images());
        // A cancel and an OK result with an empty list each deliver an empty array, not null.
        shadowOf(activity).receiveResult(chooser().intent, Activity.RESULT_CANCELED, null);
        client().onShowFileChooser(null, page::add, images());
        shadowOf(activity).receiveResult(chooser().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>()));
        assertEquals(0, page.get(0).length + page.get(1).length);
        assertNull(MyActivity.uploadMessageAboveL);
    }

    @Test
    public void fileInputsBelowAndroid5OpenTheChooserToo() throws Exception {
        WebChromeClient client = client();
        List<Uri> page = new ArrayList<>();
        ValueCallback<Uri> callback = page::add;
        openFileChooser(client, callback);
        shadowOf(activity).receiveResult(chooser().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList("/pictures/a.png"))));
        openFileChooser(client, callback, "image/*", "");
        shadowOf(activity).receiveResult(chooser().intent, Activity.RESULT_CANCELED, null);

        // A cancel on this form delivers null.
        assertEquals(Arrays.asList(Uri.parse("file:///pictures/a.png"), null), page);
        assertNull(MyActivity.uploadMessage);
    }
}
