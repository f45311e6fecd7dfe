<?xml version="1.0" encoding="utf-8"?>
<ImageGallery>
  <Sucess>false</Sucess>
</ImageGallery>
