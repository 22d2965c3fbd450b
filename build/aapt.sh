#!/usr/bin/env bash
# Resources with Debian's aapt v1: unpacks every AAR, rewrites what aapt v1 can't read, writes R.java
# and target/resources.ap_. Called by the pom: aapt.sh TARGET_DIR AAPT FRAMEWORK_RES JAR PACKAGE
set -e
T=$1; AAPT=$2; FW=$3; JAR=$4; PKG=$5
mkdir -p $T/aars $T/generated-sources/r
if [ ! -s $T/fwattrs.txt ]; then
  $AAPT dump resources $FW | grep -o 'spec resource 0x0101[0-9a-f]* android:attr/[A-Za-z_0-9]*' | sed 's#.*android:attr/##' | sort -u > $T/fwattrs.txt
fi
# framework attrs newer than the framework-res.apk (android:lStar, ...) are dropped
cat > $T/strip-new-attrs.awk <<'AWK'
NR == FNR { ok[$1] = 1; next }
{
  line = $0
  if (match(line, /<(attr|item) name="android:[A-Za-z0-9_]+"/)) {
    s = substr(line, RSTART, RLENGTH); sub(/.*android:/, "", s); sub(/"$/, "", s)
    if (!(s in ok) && line ~ /(\/>|<\/item>|<\/attr>)/) next
  }
  out = ""
  while (match(line, /android:[A-Za-z0-9_]+="[^"]*"/)) {
    a = substr(line, RSTART, RLENGTH); n = a; sub(/^android:/, "", n); sub(/=.*/, "", n)
    out = out substr(line, 1, RSTART - 1) ((n in ok) ? a : "")
    line = substr(line, RSTART + RLENGTH)
  }
  print out line
}
AWK
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename $f .aar)
  if [ ! -d $d ] || [ $f -nt $d ]; then
    rm -rf $d; mkdir -p $d; (cd $d && $JAR xf $f)
    if [ -d $d/res ]; then
      # aapt2-only syntax: <id name=x/>, format= on android: attrs, forward @id/ references
      find $d/res -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="\([^"]*\)"></id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
      find $d/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # several non-positional %s in one string ("Multiple substitutions specified in non-positional format")
      find $d/res -path '*/values*' -name '*.xml' -exec perl -pi -e 's/<string (?![^>]*formatted)([^>]*)>(?=[^<]*%[sd][^<]*%[sd])/<string formatted="false" $1>/g' {} +
      for x in $(find $d/res -name '*.xml'); do
        awk -f $T/strip-new-attrs.awk $T/fwattrs.txt $x > $x.tmp && mv $x.tmp $x
      done
    fi
    touch $d
  fi
done
# aapt v1 has no "navigation" type: graphs go to xml*/ and get an R.navigation alias below
APPRES=$T/res-app
rm -rf $APPRES; cp -r src/main/res $APPRES; : > $T/navigation-names.txt
for nd in $APPRES/navigation*; do
  [ -d "$nd" ] || continue
  q=$(basename $nd | sed 's/^navigation//'); mkdir -p $APPRES/xml$q
  for f in $nd/*.xml; do basename $f .xml >> $T/navigation-names.txt; mv $f $APPRES/xml$q/; done
  rmdir $nd
done
grep -rl '@navigation/' $APPRES | xargs -r sed -i 's#@navigation/#@xml/#g'
find $APPRES -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
# assets: the app's own and every AAR's, in one folder that goes into resources.ap_ (Robolectric reads them there)
rm -rf $T/assets; mkdir -p $T/assets
for d in $T/aars/*/; do [ -d $d/assets ] && cp -r $d/assets/. $T/assets/; done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
RES="-S $APPRES"; PKGS=''
for d in $T/aars/*/ ; do
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then RES="$RES -S $d/res"; fi
  if [ -s $d/R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)
    case ":$PKGS:" in *":$p:"*) ;; *) PKGS="$PKGS:$p" ;; esac
  fi
done
rm -rf $T/generated-sources/r/*
$AAPT package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -I $FW \
  --min-sdk-version 21 --target-sdk-version 35 --custom-package $PKG --extra-packages ${PKGS#:} \
  -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_
# android:lStar (API 31) is not in that framework-res.apk, but androidx.core reads it from ColorStateListItem:
# put its runtime id back into that styleable, in id order
python3 - $T/generated-sources/r <<'PY'
import pathlib, re, sys
LSTAR = 0x01010647
for r in pathlib.Path(sys.argv[1]).rglob('R.java'):
    s = r.read_text()
    m = re.search(r'public static final int\[\] ColorStateListItem = \{([^}]*)\}', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    s = s[:m.start(1)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + s[m.end(1):]
    s = re.sub(r'public static final int ColorStateListItem_(\w+) = (\d+);',
               lambda n: 'public static final int ColorStateListItem_%s = %d;' % (n.group(1), int(n.group(2)) + (int(n.group(2)) >= pos)), s)
    s = s.replace('public static final int[] ColorStateListItem = {',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem = {' % pos, 1)
    r.write_text(s)
PY
NAMES=$(sort -u $T/navigation-names.txt | tr '\n' ' ')
if [ -n "$NAMES" ]; then
  find $T/generated-sources/r -name R.java | while read r; do
    awk -v names="$NAMES" '
      BEGIN { n = split(names, a, " "); for (i = 1; i <= n; i++) want[a[i]] = 1 }
      /public static final class xml \{/ { inxml = 1 }
      inxml && /^    \}/ { inxml = 0 }
      inxml && /public static final int / { l = $0; sub(/.*public static final int /, "", l); split(l, kv, "="); if (kv[1] in want) nav = nav "        public static final int " kv[1] "=" kv[2] "\n" }
      { buf[NR] = $0 }
      END { for (i = 1; i < NR; i++) print buf[i]; if (nav != "") printf "    public static final class navigation {\n%s    }\n", nav; print buf[NR] }
    ' $r > $r.tmp && mv $r.tmp $r
  done
fi
