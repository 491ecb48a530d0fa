/*
 * Holds a user-tag questionnaire setup that Gson reads from JSON under the @SerializedName keys.
 * It has global enable and skip switches, the points where the questionnaire may appear, and the
 * questions. Each Question carries its options, a select type and a next map. The next map routes
 * from a chosen answer to the tag of the following question, with a "def" entry as fallback.
 * getQuestionList exposes only the questions that are switched on.
 */
package com.app.meta.usertag.sdk;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserTagConfig implements Serializable {
    @SerializedName("enable")
    private boolean enable;

    @SerializedName("enable_skip")
    private boolean enableSkip;

    @SerializedName("point_list")
    private ArrayList<String> pointList;

    @SerializedName("question_list")
    private ArrayList<Question> questionList;

    public static class Question implements Serializable {
        public static interface Type {
            String Single = "single";
            String Multi = "multi";
        }

        @SerializedName("enable")
        private boolean enable;

        @SerializedName("tag")
        private String tag;

        @SerializedName("title")
        private String title;

        @SerializedName("select_type")
        private String selectType;

        @SerializedName("content")
        private ArrayList<String> content;

        @SerializedName("answer")
        private ArrayList<String> answer;

        @SerializedName("next")
        private JsonObject next;

        /**
         * The key in next whose value is used when no other key matches an answer; it is skipped
         * while matching.
         */
        public final String defaultKey = "def";

        /**
         * Falls back to content when no answer list is configured or the list is empty.
         */
        public ArrayList<String> getAnswer() {
            if (this.answer == null || this.answer.isEmpty()) {
                return this.content;
            }
            return this.answer;
        }

        public ArrayList<String> getContent() {
            return this.content;
        }

        /**
         * Walks the keys of next in the JSON object's order, skipping "def". It returns the value
         * of the first key that appears as a substring of answer, and otherwise uses the "def"
         * value. For next = {"yes":"q2","def":"q3"}, answer "yes" gives "q2" and answer "no" gives
         * "q3". Without a next object the result is the empty string.
         */
        public String getNextQuestionTag(String answer) {
            if (this.next != null) {
                Set<String> keys = next.keySet();
                for (String key : keys) {
                    if (!key.equals(this.defaultKey) && answer.contains(key)) {
                        return this.next.get(key).getAsString();
                    }
                }
                return this.next.get(this.defaultKey).getAsString();
            }
            return "";
        }

        public String getSelectType() {
            return this.selectType;
        }

        public String getTag() {
            return this.tag;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * More than one key means a non-default route exists. With a single key, the question has
         * a follow-up only when its "def" value is non-empty.
         */
        public boolean hasNextQuestion() {
            if (this.next != null) {
                if (next.keySet().size() > 1) {
                    return true;
                } else {
                    return !TextUtils.isEmpty(this.next.get(defaultKey).getAsString());
                }
            }
            return false;
        }

        public boolean isEnable() {
            return this.enable;
        }

        /**
         * A suffix check of the "multi" constant against selectType, not an equality test;
         * isSingleSelectType works the same way.
         */
        public boolean isMultiSelectType() {
            return Type.Multi.endsWith(this.selectType);
        }

        public boolean isSingleSelectType() {
            return Type.Single.endsWith(this.selectType);
        }

        @Override
        public String toString() {
            return "Question{" +
                    "mEnable=" + this.enable +
                    ", mTag='" + this.tag + '\'' +
                    ", mTitle='" + this.title + '\'' +
                    ", mSelectType='" + this.selectType + '\'' +
                    ", mContent=" + this.content +
                    ", mNext=" + this.next +
                    '}';
        }
    }

    public ArrayList<String> getPointList() {
        return this.pointList;
    }

    /**
     * Builds a fresh list of only the enabled questions, in config order. It returns an empty
     * list, never null, when questionList is absent.
     */
    public List<Question> getQuestionList() {
        List<Question> ret = new ArrayList<>();
        if (this.questionList != null) {
            for (Question question : this.questionList) {
                if (question.isEnable()) {
                    ret.add(question);
                }
            }
        }

        return ret;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public boolean isEnableSkip() {
        return this.enableSkip;
    }

    /**
     * A null point list turns every point off.
     */
    public boolean isPointEnable(String key) {
        return this.pointList != null && this.pointList.contains(key);
    }

    @Override
    public String toString() {
        return "UserTagConfig{" +
                "mEnable=" + this.enable +
                ", mEnableSkip=" + this.enableSkip +
                ", mPointList=" + this.pointList +
                ", mQuestionList=" + this.questionList +
                '}';
    }
}
