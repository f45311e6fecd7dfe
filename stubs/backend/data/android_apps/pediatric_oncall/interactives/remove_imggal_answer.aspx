<?xml version="1.0" encoding="utf-8"?>
<RemoveImgGalAnswer>
  <Sucess>True</Sucess>
  <Error></Error>
</RemoveImgGalAnswer>
