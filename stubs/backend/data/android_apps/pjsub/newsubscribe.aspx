<?xml version="1.0" encoding="utf-8"?>
<NewSubscribe>
  <Payment>
    <Status>Unpaid</Status>
    <Reason>No payment has been received for this order.</Reason>
  </Payment>
</NewSubscribe>
