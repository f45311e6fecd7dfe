<?xml version="1.0" encoding="utf-8"?>
<NestReplies>
  <ViewBlogNestReplies>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </ViewBlogNestReplies>
  <NestedReplyDetails>
    <nest_replyid>701</nest_replyid>
    <replyid>601</replyid>
    <reply_text>Glad it helped.</reply_text>
    <reply_by>author@example.com</reply_by>
    <reply_on>2024-05-11 09:30:00</reply_on>
    <reply_status>true</reply_status>
    <new_comment_notify>n</new_comment_notify>
    <reply_username>Dr. Kavita Shah</reply_username>
    <reply_like_count>0</reply_like_count>
    <reply_like_byme>false</reply_like_byme>
  </NestedReplyDetails>
</NestReplies>
