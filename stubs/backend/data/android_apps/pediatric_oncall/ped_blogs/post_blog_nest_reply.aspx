<?xml version="1.0" encoding="utf-8"?>
<PostBlogNestReply>
  <Sucess>True</Sucess>
  <reply_status>true</reply_status>
  <nest_replyid>702</nest_replyid>
  <replyid>${replyid}</replyid>
  <reply_text>${reply_text}</reply_text>
  <reply_by>${reply_by}</reply_by>
  <reply_on>${now}</reply_on>
  <new_comment_notify>${new_comment_notify}</new_comment_notify>
  <reply_username>User</reply_username>
  <Error></Error>
</PostBlogNestReply>
