<?xml version="1.0" encoding="utf-8"?>
<EditImgGalAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</EditImgGalAnswer>
