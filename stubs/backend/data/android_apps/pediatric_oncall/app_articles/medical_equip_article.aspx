<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Using a spacer with a metered dose inhaler</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Using a spacer with a metered dose inhaler</h2>
<p>Shake the inhaler, attach the spacer, press once and let the child take 5 to 6 slow breaths. Repeat for each puff.</p>
</body>
</html>
