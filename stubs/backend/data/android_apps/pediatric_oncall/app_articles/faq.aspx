<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Frequently asked question</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Frequently asked question</h2>
<p>When should a child with fever see a doctor? Any infant under 3 months with fever, or a child who is drowsy, breathless or not drinking, should be seen the same day.</p>
</body>
</html>
