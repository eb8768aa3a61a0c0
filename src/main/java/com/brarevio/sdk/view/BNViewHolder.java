/*
 * Builds view holders by reflection: create instantiates the class through its no-argument
 * constructor, and initializeView fills each public field marked with BNViewHolderBinder with the
 * view found under its id.
 */
package com.brarevio.sdk.view;

import android.view.View;

import java.lang.reflect.Field;

public abstract class BNViewHolder {
    
    /**
     * Returns null when instantiation fails; exceptions are printed, not thrown.
     */
    public static<T> T create(Class<T> clazz, View view) {
        T instance = null;
        try {
            instance=clazz.newInstance();
            initializeView(instance, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }
    
    private static<T> void initializeView(T instance, View view) {
        Class<?> clazz = instance.getClass();
        // getFields returns only public fields, inherited ones included, so annotated non-public
        // fields stay unbound; an id absent from the layout leaves the field null.
        Field[] fields = clazz.getFields();
        for(Field field : fields) {
            BNViewHolderBinder binder = field.getAnnotation(BNViewHolderBinder.class);
            if(binder == null) {
                continue;
            }
            int resId = binder.resId();
            try {
                field.set(instance,view.findViewById(resId));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
    
}
