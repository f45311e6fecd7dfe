package com.galdalio;

/**
 * One page handed to CurlView.PageProvider.updatePage. The quiz screens draw the question into
 * their own views, so a page carries nothing of its own.
 */
public class CurlPage {
}
