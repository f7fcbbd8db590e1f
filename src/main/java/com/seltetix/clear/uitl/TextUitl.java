/*
 * Colours every occurrence of a separator substring inside a text. Both setColor variants find the
 * occurrences the same way. The split result sets how many occurrences to look for. indexOf then
 * walks the text, starting each search at the end of the previous match, and records start and end
 * offsets in Entity objects. A ForegroundColorSpan is set over each range. One variant returns a
 * new SpannableStringBuilder, and the other adds the spans to a builder the caller passes in.
 */
package com.seltetix.clear.uitl;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

public class TextUitl {

    public static SpannableStringBuilder setColor(String value,String split,int color){
        String[] index = value.split(split);
        ArrayList<Entity> infos = new ArrayList<>(index.length);


        int indexInt;
        boolean s2 = value.endsWith(split);
        // split drops a trailing empty piece, so the piece count equals the match count only when
        // value ends with the separator. For example, "a,b," gives 2 pieces and 2 matches, while
        // "a,b" gives 2 pieces and 1 match.
        int size = s2 ? index.length : index.length - 1;
        for (int i = 0; i < size; i++) {
            if(i == 0){
                indexInt = value.indexOf(split);
            }else {
                // Starting after the previous match keeps matches from overlapping, so each
                // occurrence is counted once.
                indexInt = value.indexOf(split,infos.get(i - 1).end);
            }

            Entity entity = new Entity();
            entity.start = indexInt;
            entity.end = indexInt +split.length();

            infos.add(entity);
        }

        SpannableStringBuilder spanString = new SpannableStringBuilder(value);
        for (int i = 0; i < infos.size(); i++) {
            // Exclusive-exclusive spans do not grow when text is inserted at their edges.
            spanString.setSpan(new ForegroundColorSpan(color),infos.get(i).start,infos.get(i).end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spanString;
    }

    /**
     * The caller's builder must hold value's text at the same offsets, or the spans land on other
     * characters or fall out of range.
     */
    public static void setColor(SpannableStringBuilder spanString,String value,String split,int color){
        String[] index = value.split(split);
        ArrayList<Entity> infos = new ArrayList<>(index.length);


        int indexInt;
        boolean s2 = value.endsWith(split);
        int size = s2 ? index.length : index.length - 1;
        for (int i = 0; i < size; i++) {
            if(i == 0){
                indexInt = value.indexOf(split);
            }else {
                indexInt = value.indexOf(split,infos.get(i - 1).end);
            }

            Entity entity = new Entity();
            entity.start = indexInt;
            entity.end = indexInt +split.length();

            infos.add(entity);
        }

        for (int i = 0; i < infos.size(); i++) {
            spanString.setSpan(new ForegroundColorSpan(color),infos.get(i).start,infos.get(i).end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The start offset is inclusive and the end offset is exclusive for one separator match.
     */
    public static class Entity {
        public int start;
        public int end;

        @Override
        public String toString() {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }
}
