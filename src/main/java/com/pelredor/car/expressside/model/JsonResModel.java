/*
 * Wraps the plate result. The outer object holds words_result, whose bean holds the recognised
 * number as a string.
 */
package com.pelredor.car.expressside.model;

/**
 * 百度OCR车牌识别结果
 */
public class JsonResModel {
    /**
     * The field and getter keep the underscore name words_result.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    /** 识别出的车牌 */
    public static class WordsResultBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
