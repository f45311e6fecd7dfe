<?xml version="1.0" encoding="utf-8"?>
<PostBlogReplyLike>
  <Sucess>True</Sucess>
  <Error></Error>
</PostBlogReplyLike>
