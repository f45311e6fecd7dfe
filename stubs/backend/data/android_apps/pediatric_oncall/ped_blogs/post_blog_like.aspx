<?xml version="1.0" encoding="utf-8"?>
<PostBlogLike>
  <Sucess>True</Sucess>
  <Error></Error>
</PostBlogLike>
