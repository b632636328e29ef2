#!/bin/bash
# Write an aapt2 public.xml from the app's R.java (public static final int NAME = 0x7f......;), only for the
# resources that are defined (aapt2's text symbols, DEFINED), so that each keeps the id R.java gives it.
# Every id of R.java is declared as well. RES_DIRs are searched to turn style field names back into
# resource names (Theme_Authenticator -> Theme.Authenticator).
# usage: r2public.sh R.java DEFINED RES_DIR...
set -euo pipefail
rjava=$1; defined=$2; shift 2
styles=$(grep -rhoE '<style[^>]* name="[^"]+"' "$@" 2>/dev/null | sed -E 's/.* name="([^"]+)"/\1/' | sort -u || true)
echo '<?xml version="1.0" encoding="utf-8"?>'
echo '<!-- generated from '"$rjava"' -->'
echo '<resources>'
awk 'NR == FNR { if ($1 == "int") def[$2 "." $3] = 1; next }
     /class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
     /static final int [A-Za-z0-9_]+ *= *0x/ { s = $0; sub(/.*static final int /, "", s); gsub(/[ ;]/, "", s);
       split(s, kv, "="); if (t != "styleable" && (t == "id" || def[t "." kv[1]])) print t, kv[1], tolower(kv[2]) }' "$defined" "$rjava" |
while read -r type name id; do
  if [ "$type" = style ]; then
    for s in $styles; do [ "${s//./_}" = "$name" ] && { name=$s; break; }; done
  fi
  [ "$type" = id ] && echo "  <item type=\"id\" name=\"$name\"/>"
  echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"
done
echo '</resources>'
