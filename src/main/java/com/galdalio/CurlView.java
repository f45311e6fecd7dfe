package com.galdalio;

/**
 * Holder of the page-curl provider contract. The quiz screens (CurlActivity, Review_All_Answer,
 * Review_Incorrect_Answer) keep a PageProvider that moves to the next question for each page asked
 * for; no layout places a curl view, so only the contract is here.
 */
public class CurlView {

	/**
	 * Gives the number of pages and fills a page when it is about to show.
	 */
	public interface PageProvider {

		/**
		 * Number of pages, here the number of questions.
		 */
		public int getPageCount();

		/**
		 * Called for the page at index, with the size it is drawn at.
		 */
		public void updatePage(CurlPage page, int width, int height, int index);
	}
}
