<?xml version="1.0" encoding="utf-8"?>
<Replies>
  <ViewBlogReplies>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
    <TotalCount>2</TotalCount>
  </ViewBlogReplies>
  <ReplyDetails>
    <blogid>401</blogid>
    <replyid>601</replyid>
    <reply_text>Very practical, thank you.</reply_text>
    <reply_by>reader@example.com</reply_by>
    <reply_on>2024-05-11 08:00:00</reply_on>
    <reply_status>true</reply_status>
    <new_comment_notify>n</new_comment_notify>
    <reply_username>Dr. P. Iyer</reply_username>
    <reply_like_count>1</reply_like_count>
    <reply_like_byme>false</reply_like_byme>
    <nested_replies_count>1</nested_replies_count>
    <NestedReply>
      <nest_replyid>701</nest_replyid>
      <nested_reply_text>Glad it helped.</nested_reply_text>
      <nested_reply_by>author@example.com</nested_reply_by>
      <nested_reply_on>2024-05-11 09:30:00</nested_reply_on>
      <nested_reply_status>true</nested_reply_status>
      <nested_new_comment_notify>n</nested_new_comment_notify>
      <nested_reply_username>Dr. Kavita Shah</nested_reply_username>
      <nested_reply_like_count>0</nested_reply_like_count>
      <nested_reply_like_byme>false</nested_reply_like_byme>
    </NestedReply>
  </ReplyDetails>
  <ReplyDetails>
    <blogid>401</blogid>
    <replyid>602</replyid>
    <reply_text>Could you add a note on expressed milk storage?</reply_text>
    <reply_by>nurse@example.com</reply_by>
    <reply_on>2024-05-12 14:20:00</reply_on>
    <reply_status>true</reply_status>
    <new_comment_notify>n</new_comment_notify>
    <reply_username>S. Thomas</reply_username>
    <reply_like_count>0</reply_like_count>
    <reply_like_byme>false</reply_like_byme>
    <nested_replies_count>0</nested_replies_count>
  </ReplyDetails>
</Replies>
