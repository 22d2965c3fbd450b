#!/usr/bin/env bash
# Copies the files that the build compiles into TARGET/src: every line of build/sources/*.list is a
# path or bash glob under src/main/java (a folder takes all below it); a line "!glob" takes files out.
# A second argument names the lists to take (e.g. "first model"); without it, all are taken; ALL takes
# every source file (to see the whole tree's errors).
set -e
T=$(realpath -m "$1")
shopt -s globstar nullglob
rm -rf $T/src; mkdir -p $T/src
cd src/main/java
keep=(); drop=()
while read -r l; do
  l=${l%%#*}; l=$(echo "$l" | xargs)
  [ -z "$l" ] && continue
  if [ "${l:0:1}" = '!' ]; then drop+=(${l:1}); else keep+=($l); fi
done < <(if [ "$2" = ALL ]; then ls -1; elif [ -n "$2" ]; then for n in $2; do cat ../../../build/sources/$n.list; done; else cat ../../../build/sources/*.list; fi)
files=()
[ "$2" = ALL ] && drop+=(**/*.2.kt **/*.2.java)
for p in "${keep[@]}"; do
  if [ -d "$p" ]; then files+=("$p"/**/*.kt "$p"/**/*.java); else files+=("$p"); fi
done
declare -A out
for p in "${drop[@]}"; do
  if [ -d "$p" ]; then for f in "$p"/**/*.kt "$p"/**/*.java; do out[$f]=1; done; else out[$p]=1; fi
done
declare -A seen; n=0
for f in "${files[@]}"; do
  [ -n "${out[$f]}${seen[$f]}" ] && continue; seen[$f]=1
  [ -f "$f" ] || { echo "sources.sh: no such file: $f" >&2; exit 1; }
  mkdir -p "$T/src/$(dirname "$f")"; cp "$f" "$T/src/$f"; n=$((n+1))
done
echo "sources.sh: $n files in the build"
