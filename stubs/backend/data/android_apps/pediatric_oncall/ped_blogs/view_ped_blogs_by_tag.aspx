<?xml version="1.0" encoding="utf-8"?>
<Blogs>
  <ViewBlogs>
    <AddBlog>True</AddBlog>
    <PageCount>1</PageCount>
    <LastPage>true</LastPage>
  </ViewBlogs>
</Blogs>
