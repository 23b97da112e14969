/*
 * Checks a first launch with nothing kept: once the exam list arrives, home is selected,
 * HomeFragmentTwo fills the content, and App holds category 1162 with 会计 as current course.
 */
package com.prisavan;

import com.prisavan.activities.MainActivity;
import com.prisavan.fragments.bktk_module.HomeFragmentTwo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends Launcher {

    @Test
    public void firstLaunchShowsHomeFromTheServedCategory() throws Exception {
        MainActivity activity = launch(null).get();
        // Home is built from the exam-list answer, so nothing is checked before it finishes.
        await("/exam/findExamList");
        assertEquals("[首页] 题库 我的 ", texts(activity.findViewById(R.id.mainbar_rv)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content_fl) instanceof HomeFragmentTwo);
        assertEquals("首页 ", texts(activity.findViewById(R.id.main_content_fl)));
        assertEquals(1162, App.getInstance().homeSelectCourse.getCategoryId());
        assertEquals("会计", App.getInstance().currentCourse.getName());
    }
}
