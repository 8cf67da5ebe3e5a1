/*
 * Defines what an option in a single-choice list must supply, which is its display text;
 * SimpleSingleChoiceBean pairs that text with a numeric id.
 */
package com.evdevex.library.widget.preference;

/**
 * 单选项的类型
 */
public class SingleChoicePreference {

    public interface SingleChoiceBean {
        String text();
    }

    public static class SimpleSingleChoiceBean implements SingleChoiceBean {
        public long id;
        public String text;

        public SimpleSingleChoiceBean(long id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public String text() {
            return text;
        }
    }
}
