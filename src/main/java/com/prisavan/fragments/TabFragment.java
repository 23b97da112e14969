/*
 * Base class for the bottom bar pages. Each subclass passes a fixed name, and onCreateView shows
 * that name in a single TextView. If the arguments contain a Serializable course under
 * "courseListBean", the course name is added on a second line.
 */
package com.prisavan.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisavan.R;
import com.prisavan.bean.HomeSelectCourse;

/**
 * 底部栏各tab页面的基类：显示页面名称，首页还显示传入的课程
 */
public class TabFragment extends Fragment {

    private final String name;

    protected TabFragment(String name) {
        this.name = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        String text = name;
        // Arguments are optional. With none, or with no course under that key, only the name is
        // shown.
        HomeSelectCourse.CourseListBean course = getArguments() == null ? null
                : (HomeSelectCourse.CourseListBean) getArguments().getSerializable("courseListBean");
        if (course != null) {
            // Example: name 首页 with a course named 会计 gives the text "首页\n会计".
            text += "\n" + course.getName();
        }
        ((TextView) view.findViewById(R.id.tab_tv)).setText(text);
        return view;
    }
}
