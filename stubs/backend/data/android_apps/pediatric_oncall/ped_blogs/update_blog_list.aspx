<?xml version="1.0" encoding="utf-8"?>
<BlogLists>
  <BlogCategory>
    <BlogCatID>2</BlogCatID>
    <BlogCatName>Neonatology</BlogCatName>
    <BlogCatStatus>1</BlogCatStatus>
  </BlogCategory>
  <BlogTags>
    <BlogTagID>7</BlogTagID>
    <BlogTagName>Breastfeeding</BlogTagName>
    <BlogTagStatus>1</BlogTagStatus>
  </BlogTags>
</BlogLists>
