/*
 * Runs under Robolectric to check two helpers against what plain Java and Android produce: the
 * StringConcat joins, including one that appends an XmlPullParser position description into a
 * caller's builder, and a PlayServicesIds constant that must equal the app's own R id and resolve
 * to the expected English message.
 */
package com.talletec.app;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import androidx.fragment.app.Fragment;

import app.resources.playservices.PlayServicesIds;
import app.util.strings.StringConcat;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void stringConcatJoinsFragmentsAndParserPositions() throws Exception {
        Fragment fragment = new Fragment();
        assertEquals("a" + fragment + "b", StringConcat.concatThree("a", fragment, "b"));
        // Nulls are expected to print as the text null, as Java string concatenation does, giving
        // nullnullnull.
        assertEquals("nullnullnull", StringConcat.concatThree(null, null, null));
        assertEquals("ab", StringConcat.concat("a", "b"));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // next() moves the parser onto the start tag, so the position description refers to a real
        // location in the input.
        parser.next();
        StringBuilder builder = StringConcat.startBuilder("at ");
        String whole = StringConcat.appendPositionDescription(parser, builder, "!");
        assertEquals("at " + parser.getPositionDescription() + "!", whole);
        // The returned string must equal the builder's contents, so the helper is expected to
        // append into the builder it was given.
        assertEquals(whole, builder.toString());
    }

    @Test
    public void playServicesIdNamesTheAppsMessage() {
        assertEquals(R.string.common_google_play_services_unknown_issue, PlayServicesIds.common_google_play_services_unknown_issue);
        assertEquals("Google Play services has an unknown issue.", RuntimeEnvironment.getApplication()
                .getString(PlayServicesIds.common_google_play_services_unknown_issue));
    }
}
