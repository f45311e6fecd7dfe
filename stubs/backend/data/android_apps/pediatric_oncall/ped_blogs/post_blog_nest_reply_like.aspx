<?xml version="1.0" encoding="utf-8"?>
<PostBlogNestReplyLike>
  <Sucess>True</Sucess>
  <Error></Error>
</PostBlogNestReplyLike>
