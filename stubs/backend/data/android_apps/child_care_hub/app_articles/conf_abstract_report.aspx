<!DOCTYPE html>
<html>
<head><meta name="viewport" content="width=device-width, initial-scale=1"><title>Early onset sepsis in term infants</title></head>
<body style="font-family:sans-serif;padding:12px">
<h2>Early onset sepsis in term infants</h2>
<p>Conference abstract.</p>
</body>
</html>
