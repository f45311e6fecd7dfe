<?xml version="1.0" encoding="utf-8"?>
<Blogs>
  <ViewBlogs>
    <AddBlog>True</AddBlog>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </ViewBlogs>
    <BlogDetails>
      <blogid>401</blogid>
      <blog_catid>2</blog_catid>
      <blog_catname>Neonatology</blog_catname>
      <blog_title>Supporting breastfeeding in the first week</blog_title>
      <blog_text><![CDATA[<p>Early and frequent feeds help milk supply. Check latch and weight on day 3 to 5.</p>]]></blog_text>
      <blog_text_plain>Early and frequent feeds help milk supply. Check latch and weight on day 3 to 5.</blog_text_plain>
      <blog_image></blog_image>
      <blog_by>author@example.com</blog_by>
      <blog_on>2024-05-10 09:15:00</blog_on>
      <blog_status>Approved</blog_status>
      <blog_username>Dr. Kavita Shah</blog_username>
      <blog_like_count>4</blog_like_count>
      <blog_like_byme>false</blog_like_byme>
      <blog_vote_byme>false</blog_vote_byme>
      <blog_my_vote>0</blog_my_vote>
      <blog_vote_up>3</blog_vote_up>
      <blog_vote_down>0</blog_vote_down>
      <replies_count>2</replies_count>
      <blog_add_author></blog_add_author>
      <blog_tag>
        <tagid>7</tagid>
        <tag_name>Breastfeeding</tag_name>
      </blog_tag>
    </BlogDetails>
    <BlogDetails>
      <blogid>402</blogid>
      <blog_catid>2</blog_catid>
      <blog_catname>Neonatology</blog_catname>
      <blog_title>When to worry about neonatal jaundice</blog_title>
      <blog_text><![CDATA[<p>Jaundice in the first 24 hours or a rising bilirubin needs a same-day review.</p>]]></blog_text>
      <blog_text_plain>Jaundice in the first 24 hours or a rising bilirubin needs a same-day review.</blog_text_plain>
      <blog_image></blog_image>
      <blog_by>author@example.com</blog_by>
      <blog_on>2024-05-10 09:15:00</blog_on>
      <blog_status>Approved</blog_status>
      <blog_username>Dr. Kavita Shah</blog_username>
      <blog_like_count>4</blog_like_count>
      <blog_like_byme>false</blog_like_byme>
      <blog_vote_byme>false</blog_vote_byme>
      <blog_my_vote>0</blog_my_vote>
      <blog_vote_up>3</blog_vote_up>
      <blog_vote_down>0</blog_vote_down>
      <replies_count>1</replies_count>
      <blog_add_author></blog_add_author>
      <blog_tag>
        <tagid>7</tagid>
        <tag_name>Breastfeeding</tag_name>
      </blog_tag>
    </BlogDetails>
</Blogs>
