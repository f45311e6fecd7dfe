<?xml version="1.0" encoding="utf-8"?>
<ChangeAddressResult>
  <ChangeAddress>
    <Success>True</Success>
    <Reason></Reason>
  </ChangeAddress>
</ChangeAddressResult>
