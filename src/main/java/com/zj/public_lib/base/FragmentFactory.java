package com.zj.public_lib.base;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the tab fragments. With cache true the instance made before for the class is returned;
 * with false a new, not yet added instance.
 */
public class FragmentFactory {
    private final Map<Class, Fragment> fragments = new HashMap<>();

    public <T extends Fragment> Fragment getFragment(Class<T> cls, boolean cache) {
        Fragment fragment = cache ? fragments.get(cls) : null;
        if (fragment == null) {
            try {
                fragment = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragments.put(cls, fragment);
        }
        return fragment;
    }
}
