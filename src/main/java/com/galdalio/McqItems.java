/*
 * Holds one MCQ category row, with every field kept as a string.
 */
package com.galdalio;

public class McqItems {
    String active_flag;
    String author_name;
    String cat_id;
    String cat_name;
    String question_count;
    String schedule;
}
